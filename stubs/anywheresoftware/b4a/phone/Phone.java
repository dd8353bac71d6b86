// Stand-in for the B4A Phone library (stubs/): PhoneWakeState keeps the screen on by setting
// FLAG_KEEP_SCREEN_ON on the current activity's window.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import anywheresoftware.b4a.BA;

public class Phone {
    public static class PhoneWakeState {
        private static WeakReference<Activity> kept;

        /** Keeps the screen on while the current activity is shown. */
        public void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            Activity a = ba.getActivityBA().activity;
            if (a == null)
                a = ba.activity;
            if (a == null)
                return;
            a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            kept = new WeakReference<>(a);
        }

        public void ReleaseKeepAlive() {
            Activity a = kept == null ? null : kept.get();
            kept = null;
            if (a != null)
                a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
