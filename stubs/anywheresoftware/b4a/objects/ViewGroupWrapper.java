// Stand-in for the B4A runtime (stubs/): a view wrapper that holds child views placed at
// absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class ViewGroupWrapper<T extends ViewGroup> extends ViewWrapper<T> {
    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
    public void AddViewAt(View view, int index, int left, int top, int width, int height) {
        getObject().addView(view, index, new BALayout.LayoutParams(left, top, width, height));
    }
    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    public void RemoveAllViews() { getObject().removeAllViews(); }
    public void RemoveViewAt(int index) { getObject().removeViewAt(index); }

    public static class ConcreteViewWrapper extends ViewWrapper<View> {
    }
}
