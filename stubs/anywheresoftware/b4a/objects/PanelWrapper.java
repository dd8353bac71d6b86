// Stand-in for the B4A runtime (stubs/): Panel, a plain container. A panel with an event name
// takes touches (eventName_touch, click); one without lets them through to the views below.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewGroupWrapper<ViewGroup> {
    @Override
    protected ViewGroup newView(BA ba) {
        return new BALayout(ba.context);
    }

    @Override
    protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (eventName.length() == 0)
            return;
        if (ba.subExists(eventName + "_touch"))
            setTouch(ba, getObject(), eventName);
        else if (!getObject().hasOnClickListeners())
            getObject().setOnTouchListener(new android.view.View.OnTouchListener() {
                public boolean onTouch(android.view.View v, MotionEvent e) { return true; }
            });
    }
}
