// Stand-in for the B4A runtime (stubs/): Button; besides click it raises eventName_down and
// eventName_up when those subs exist.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button newView(BA ba) {
        Button b = new Button(ba.context);
        b.setAllCaps(false);
        return b;
    }

    @Override
    protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (eventName.length() > 0 && (ba.subExists(eventName + "_down") || ba.subExists(eventName + "_up"))) {
            getObject().setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN)
                        ba.raiseEvent(v, eventName + "_down");
                    else if (e.getAction() == MotionEvent.ACTION_UP)
                        ba.raiseEvent(v, eventName + "_up");
                    return false;
                }
            });
        }
    }
}
