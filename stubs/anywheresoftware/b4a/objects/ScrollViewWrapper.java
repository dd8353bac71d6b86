// Stand-in for the B4A runtime's ScrollView (stubs/): a vertical ScrollView holding one inner panel
// (a BALayout) whose height sets how far it scrolls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** Makes the scroll view with an inner panel of the given height. */
    public void Initialize(BA ba, int innerHeight) {
        this.ba = ba;
        ScrollView sv = new PanelScrollView(ba.context);
        BALayout inner = new BALayout(ba.context);
        sv.addView(inner, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
        setObject(sv);
        innerInitialize(ba, "", false);
    }

    /** The inner panel; set its Height to the height of its content. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    public int getScrollPosition() { return getObject().getScrollY(); }
    public void setScrollPosition(int y) { getObject().scrollTo(0, y); }

    /**
     * A ScrollView that accepts any layout params on its child (the panel wrapper replaces them
     * with BALayout ones): the child takes the full width and the height its params give.
     */
    static class PanelScrollView extends ScrollView {
        PanelScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(w, h);
            if (getChildCount() == 0)
                return;
            View child = getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int cw = Math.max(0, w - getPaddingLeft() - getPaddingRight());
            int ch = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
            int hs;
            if (ch >= 0)
                hs = MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY);
            else if (ch == ViewGroup.LayoutParams.MATCH_PARENT)
                hs = MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
            else
                hs = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), hs);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (getChildCount() == 0)
                return;
            View child = getChildAt(0);
            int left = getPaddingLeft(), top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            int visible = (b - t) - getPaddingTop() - getPaddingBottom();
            int max = Math.max(0, child.getMeasuredHeight() - visible);
            if (getScrollY() > max)
                scrollTo(getScrollX(), max);
        }
    }
}
