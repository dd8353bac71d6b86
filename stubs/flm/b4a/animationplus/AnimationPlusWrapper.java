// Replacement for an animation library (stubs/): rotate and translate animations on android.view.animation;
// with an event name, eventName_animationend is posted to the module when the animation ends.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
    public static final int INTERPOLATOR_LINEAR = 0;
    public static final int INTERPOLATOR_ACCELERATE = 1;
    public static final int INTERPOLATOR_DECELERATE = 2;
    public static final int INTERPOLATOR_ACCELERATE_DECELERATE = 3;
    public static final int INTERPOLATOR_ANTICIPATE = 4;
    public static final int INTERPOLATOR_OVERSHOOT = 5;
    public static final int INTERPOLATOR_ANTICIPATE_OVERSHOOT = 6;
    public static final int INTERPOLATOR_BOUNCE = 7;
    /** Repeat modes, Android's values. */
    public static final int REPEAT_RESTART = Animation.RESTART;
    public static final int REPEAT_REVERSE = Animation.REVERSE;

    /** Rotation from fromDegrees to toDegrees around the view's top left corner. */
    public void InitializeRotate(BA ba, String eventName, float fromDegrees, float toDegrees) {
        init(ba, eventName, new RotateAnimation(fromDegrees, toDegrees));
    }

    /** Rotation from fromDegrees to toDegrees around the centre of the view. */
    public void InitializeRotateCenter(BA ba, String eventName, float fromDegrees, float toDegrees, View view) {
        init(ba, eventName, new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    /** Movement from (fromDX, fromDY) to (toDX, toDY), offsets from the view's place. */
    public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        init(ba, eventName, new TranslateAnimation(fromDX, toDX, fromDY, toDY));
    }

    private void init(final BA ba, String eventName, Animation a) {
        final String ev = eventName == null ? "" : eventName.toLowerCase(BA.cul);
        // Every animation made here starts as linear, not with Android's default
        // AccelerateDecelerateInterpolator, until SetInterpolator is called.
        a.setInterpolator(new LinearInterpolator());
        if (ev.length() > 0) {
            a.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) { }
                public void onAnimationRepeat(Animation animation) { }
                public void onAnimationEnd(Animation animation) {
                    ba.raiseEventFromUI(AnimationPlusWrapper.this, ev + "_animationend");
                }
            });
        }
        setObject(a);
    }

    public void setDuration(long ms) { getObject().setDuration(ms); }
    public long getDuration() { return getObject().getDuration(); }
    /** Number of repeats after the first run; -1 repeats forever. */
    public void setRepeatCount(int count) { getObject().setRepeatCount(count); }
    public void setRepeatMode(int mode) { getObject().setRepeatMode(mode); }

    /** Keeps the end state on the view after the animation. */
    public void setPersistAfter(boolean persist) {
        getObject().setFillEnabled(persist);
        getObject().setFillAfter(persist);
    }

    public void SetInterpolator(int kind) {
        Interpolator i;
        switch (kind) {
            case INTERPOLATOR_ACCELERATE: i = new AccelerateInterpolator(); break;
            case INTERPOLATOR_DECELERATE: i = new DecelerateInterpolator(); break;
            case INTERPOLATOR_ACCELERATE_DECELERATE: i = new AccelerateDecelerateInterpolator(); break;
            case INTERPOLATOR_ANTICIPATE: i = new AnticipateInterpolator(); break;
            case INTERPOLATOR_OVERSHOOT: i = new OvershootInterpolator(); break;
            case INTERPOLATOR_ANTICIPATE_OVERSHOOT: i = new AnticipateOvershootInterpolator(); break;
            case INTERPOLATOR_BOUNCE: i = new BounceInterpolator(); break;
            default: i = new LinearInterpolator(); break;
        }
        getObject().setInterpolator(i);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }
}
