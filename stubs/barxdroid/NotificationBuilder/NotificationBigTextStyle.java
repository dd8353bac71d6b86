// Replacement for a notification builder library (stubs/): the big-text style of a notification
// (Notification.BigTextStyle), given to NotificationBuilder.SetStyle.
package barxdroid.NotificationBuilder;

import android.app.Notification;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationBigTextStyle extends AbsObjectWrapper<Notification.BigTextStyle> {
    public void Initialize(BA ba) { setObject(new Notification.BigTextStyle()); }
    public void setBigContentTitle(String s) { getObject().setBigContentTitle(s); }
    public void setBigText(String s) { getObject().bigText(s); }
    public void setSummaryText(String s) { getObject().setSummaryText(s); }
}
