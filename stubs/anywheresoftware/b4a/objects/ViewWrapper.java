// Stand-in for the B4A runtime (stubs/): base of the view wrappers. Initialize(ba, eventName)
// makes the view and wires its click, long click and touch events to the subs eventName_click,
// eventName_longclick and eventName_touch of the module that owns ba.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    /** Creates the Android view; each wrapper makes its own kind. */
    protected T newView(BA ba) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " can't make a view");
    }

    public void Initialize(final BA ba, String eventName) {
        this.ba = ba;
        T v = newView(ba);
        setObject(v);
        innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), false);
    }

    protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        final T v = getObject();
        v.setId(++lastId);
        if (eventName.length() == 0)
            return;
        if (ba.subExists(eventName + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, eventName + "_click");
                }
            });
        }
        if (ba.subExists(eventName + "_longclick")) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(view, eventName + "_longclick");
                    return true;
                }
            });
        }
    }

    public BA getBA() { return ba; }

    protected BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    private void relayout() {
        getObject().requestLayout();
    }

    public int getLeft() { return lp().left; }
    public void setLeft(int v) { lp().left = v; relayout(); }
    public int getTop() { return lp().top; }
    public void setTop(int v) { lp().top = v; relayout(); }
    public int getWidth() {
        int w = lp().width;
        return w < 0 ? getObject().getWidth() : w;
    }
    public void setWidth(int v) { lp().width = v; relayout(); }
    public int getHeight() {
        int h = lp().height;
        return h < 0 ? getObject().getHeight() : h;
    }
    public void setHeight(int v) { lp().height = v; relayout(); }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        relayout();
    }

    /** Moves and resizes the view at once; the move is shown over duration ms, frame by frame, as a
     *  translation from where the view was seen to 0 (a property animation: it needs no drawing to
     *  go on, and a view removed during it is gone at once). */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        final View v = getObject();
        v.animate().cancel();
        float dx = v.getTranslationX() + getLeft() - left, dy = v.getTranslationY() + getTop() - top;
        SetLayout(left, top, width, height);
        v.setTranslationX(duration > 0 ? dx : 0);
        v.setTranslationY(duration > 0 ? dy : 0);
        if (duration > 0 && (dx != 0 || dy != 0))
            v.animate().translationX(0).translationY(0).setDuration(duration).start();
    }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
    public boolean getEnabled() { return getObject().isEnabled(); }
    public void setEnabled(boolean b) { getObject().setEnabled(b); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }
    public Drawable getBackground() { return getObject().getBackground(); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void setElevation(float e) { getObject().setElevation(e); }
    public float getElevation() { return getObject().getElevation(); }

    public void SetBackgroundImageNew(Bitmap bmp) {
        android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bmp);
        getObject().setBackground(d);
    }

    public void RemoveView() {
        ViewParent p = getObject().getParent();
        if (p instanceof ViewGroup)
            ((ViewGroup) p).removeView(getObject());
    }

    public void BringToFront() {
        View v = getObject();
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) p;
            ViewGroup.LayoutParams l = v.getLayoutParams();
            g.removeView(v);
            g.addView(v, l);
        }
    }

    public void SendToBack() {
        View v = getObject();
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) p;
            ViewGroup.LayoutParams l = v.getLayoutParams();
            g.removeView(v);
            g.addView(v, 0, l);
        }
    }

    public void Invalidate() { getObject().invalidate(); }
    /**
     * The rectangle is ignored and the whole view is invalidated in this stub, unlike B4A, which
     * invalidates only that rectangle.
     */
    public void Invalidate2(android.graphics.Rect r) { getObject().invalidate(); }
    /**
     * The bounds are ignored here and the whole view is invalidated, unlike B4A, which invalidates
     * only the area from left, top to right, bottom.
     */
    public void Invalidate3(int left, int top, int right, int bottom) { getObject().invalidate(); }
    public void RequestFocus() { getObject().requestFocus(); }

    /** Raises eventName_touch (action, x, y) of the module; used by panels and the activity. */
    protected static void setTouch(final BA ba, final View v, final String eventName) {
        if (!ba.subExists(eventName + "_touch"))
            return;
        v.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent e) {
                ba.raiseEvent2(view, false, eventName + "_touch", false, e.getAction() & MotionEvent.ACTION_MASK, e.getX(), e.getY());
                return true;
            }
        });
    }
}
