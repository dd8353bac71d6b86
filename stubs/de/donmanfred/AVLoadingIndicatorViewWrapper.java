// Replacement for a loading-indicator view library (stubs/): a small view that draws three dots
// pulsing in turn in the indicator colour while it is shown.
package de.donmanfred;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AVLoadingIndicatorViewWrapper extends ViewWrapper<View> {
    /** Makes the indicator view; style is the indicator id. */
    public void Initialize(BA ba, int style) {
        BA a = ba.getActivityBA();
        this.ba = a;
        IndicatorView v = new IndicatorView(a.context);
        v.style = style;
        setObject(v);
        innerInitialize(a, "", false);
    }

    public void setIndicatorId(int id) { ((IndicatorView) getObject()).style = id; getObject().invalidate(); }
    public int getIndicatorId() { return ((IndicatorView) getObject()).style; }

    public void setIndicatorColor(int color) {
        ((IndicatorView) getObject()).paint.setColor(color);
        getObject().invalidate();
    }

    public void show() { getObject().setVisibility(View.VISIBLE); }
    public void hide() { getObject().setVisibility(View.GONE); }

    static class IndicatorView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int style;

        IndicatorView(Context c) {
            super(c);
            paint.setColor(android.graphics.Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas c) {
            int w = getWidth(), h = getHeight();
            if (w <= 0 || h <= 0)
                return;
            float r = Math.min(w / 6f, h / 2f);
            long t = SystemClock.uptimeMillis();
            for (int i = 0; i < 3; i++) {
                // each dot grows and shrinks once every 750 ms, a third of a cycle after the previous one
                double phase = ((t + i * 250) % 750) / 750.0;
                float scale = (float) (0.4 + 0.6 * Math.abs(Math.cos(Math.PI * phase)));
                c.drawCircle(w * (2 * i + 1) / 6f, h / 2f, r * scale, paint);
            }
            if (isShown())
                postInvalidateDelayed(50);
        }
    }
}
