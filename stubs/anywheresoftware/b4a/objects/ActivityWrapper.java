// Stand-in for the B4A runtime (stubs/): the Activity object of a module, wrapping its root
// layout (activity_touch, activity_click) and the activity itself (Finish, starting intent).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
    public static final int ACTION_DOWN = android.view.MotionEvent.ACTION_DOWN, ACTION_UP = android.view.MotionEvent.ACTION_UP,
            ACTION_MOVE = android.view.MotionEvent.ACTION_MOVE;

    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
        this.ba = ba;
        if (ba.subExists(eventName + "_touch"))
            setTouch(ba, ba.vg, eventName);
        if (ba.subExists(eventName + "_click"))
            super.innerInitialize(ba, eventName, true);
    }

    public void Finish() {
        ba.activity.finish();
    }

    public IntentWrapper GetStartingIntent() {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(ba.activity.getIntent());
        return iw;
    }

    public void SetActivityResult(int result, Intent intent) {
        ba.activity.setResult(result, intent);
    }

    public void AddMenuItem(String title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
    }

    public String getTitle() { return String.valueOf(ba.activity.getTitle()); }
    public void setTitle(CharSequence t) { ba.activity.setTitle(t); }

    @Override
    public int getWidth() { return getObject().getWidth(); }
    @Override
    public int getHeight() { return getObject().getHeight(); }
    @Override
    public int getLeft() { return 0; }
    @Override
    public int getTop() { return 0; }

    public Activity activity() { return ba.activity; }
}
