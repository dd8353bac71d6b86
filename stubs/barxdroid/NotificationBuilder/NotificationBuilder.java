// Replacement for a notification builder library (stubs/): posts a real Android notification through
// NotificationManager on the channel "default"; tapping it opens the activity given to setActivity.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationBuilder extends AbsObjectWrapper<Notification.Builder> {
    public static final String CHANNEL_ID = "default";

    private Context context;
    private int priority;
    private Class<?> activity;
    private String tag;

    public void Initialize(BA ba) {
        context = ba.context != null ? ba.context : BA.applicationContext;
        setObject(new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setAutoCancel(true));
    }

    /** -2 (min) to 2 (max). */
    @SuppressWarnings("deprecation")
    public void setPriority(int p) {
        priority = p;
        getObject().setPriority(p);
    }

    public void setContentTitle(String s) { getObject().setContentTitle(s); }
    public void setContentText(String s) { getObject().setContentText(s); }

    /** The drawable resource of that name. */
    public void setSmallIcon(String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        getObject().setSmallIcon(id != 0 ? id : android.R.drawable.sym_def_app_icon);
    }

    public void setAutoCancel(boolean b) { getObject().setAutoCancel(b); }

    /** The activity opened when the notification is tapped. */
    public void setActivity(BA ba, Class<?> activityClass) { activity = activityClass; }

    /** Passed to the opened activity as the intent extra "Notification_Tag". */
    public void setTag(String t) { tag = t; }

    /** A Notification.Style (e.g. NotificationBigTextStyle's object). */
    public void SetStyle(Object style) { getObject().setStyle((Notification.Style) style); }

    public void Notify(BA ba, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android fixes a channel's importance when the channel is created, so priority only
        // counts at the first Notify; on Android 8 and later, later setPriority calls change
        // neither the channel nor how the notification is shown.
        if (nm.getNotificationChannel(CHANNEL_ID) == null) {
            int importance = priority >= 1 ? NotificationManager.IMPORTANCE_HIGH
                    : priority == 0 ? NotificationManager.IMPORTANCE_DEFAULT
                    : priority == -1 ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_MIN;
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", importance));
        }
        if (activity != null) {
            Intent in = new Intent(context, activity);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (tag != null)
                in.putExtra("Notification_Tag", tag);
            getObject().setContentIntent(PendingIntent.getActivity(context, id, in,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        nm.notify(id, getObject().build());
    }

    public void Cancel(BA ba, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }
}
