package com.veldenia.jungellegendpuzzle;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Each test starts the app on the device as the start command does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected Device d;

    @Before
    public void startApp() {
        d = new Device().start();
    }

    /** Lets the splash go (the interstitial shows after about 4 s). */
    protected void pastSplash() {
        d.waitMs(4500);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown views of that kind on the top screen, in drawing order. */
    @SuppressWarnings("unchecked")
    protected <T extends View> List<T> shown(Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(d.top().getWindow().getDecorView(), type, (List<View>) out);
        return out;
    }

    private static void collect(View v, Class<?> type, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow())
            return;
        if (type.isInstance(v) && v.getWidth() > 0)
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** The shown view of that kind whose tag is tag. */
    protected <T extends View> T tagged(Class<T> type, Object tag) {
        for (T v : shown(type))
            if (tag.equals(v.getTag()))
                return v;
        throw new AssertionError("no " + type.getSimpleName() + " tagged " + tag + "\n" + d.views());
    }

    protected boolean showsText(String text) {
        return d.views().contains(text);
    }
}
