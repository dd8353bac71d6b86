// Stand-in for the B4A runtime (stubs/): Label, a text view.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView newView(BA ba) {
        TextView t = new TextView(ba.context);
        t.setGravity(Gravity.LEFT | Gravity.TOP);
        t.setTextSize(15);
        return t;
    }
}
