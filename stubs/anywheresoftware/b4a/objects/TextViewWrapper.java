// Stand-in for the B4A runtime (stubs/): the text properties shared by Label and Button.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return String.valueOf(getObject().getText()); }
    public void setText(CharSequence text) { getObject().setText(text); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public int getTextColor() { return getObject().getCurrentTextColor(); }
    /** Text size in scaled points, as B4A gives it. */
    public void setTextSize(float size) { getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size); }
    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }
    public void setGravity(int g) { getObject().setGravity(g); }
    public int getGravity() { return getObject().getGravity(); }
    public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    public Typeface getTypeface() { return getObject().getTypeface(); }
    public void setSingleLine(boolean b) { getObject().setSingleLine(b); }
    public void setEllipsize(String e) {
        getObject().setEllipsize("NONE".equals(e) ? null : TextUtils.TruncateAt.valueOf(e));
    }
}
