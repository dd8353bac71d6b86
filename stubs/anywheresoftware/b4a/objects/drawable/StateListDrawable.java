// Stand-in for the B4A runtime's StateListDrawable (stubs/): wraps
// android.graphics.drawable.StateListDrawable; a state is an android.R.attr value, negative for "not".
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public static final int State_Pressed = android.R.attr.state_pressed;
    public static final int State_Enabled = android.R.attr.state_enabled;
    public static final int State_Disabled = -android.R.attr.state_enabled;
    public static final int State_Focused = android.R.attr.state_focused;
    public static final int State_Selected = android.R.attr.state_selected;
    public static final int State_Checked = android.R.attr.state_checked;

    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    /** States are matched in the order they were added; the first match is drawn. */
    public void AddState(int state, Drawable drawable) {
        getObject().addState(new int[] {state}, drawable);
    }

    /** Matches any state; add it last. */
    public void AddCatchAllState(Drawable drawable) {
        getObject().addState(new int[0], drawable);
    }
}
