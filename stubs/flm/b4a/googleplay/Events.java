// Stand-in for the Play Games service (stubs/): raises the wrappers' events posted on BA.handler, held while the target activity is paused and delivered when it resumes.
package flm.b4a.googleplay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.function.BooleanSupplier;

final class Events {
    private Events() {}

    private static final class Held {
        final BA ba;
        final Object sender;
        final String event;
        final Object[] args;
        final BooleanSupplier valid;
        final Activity raisedFor;
        final String moduleClass;

        Held(BA ba, Object sender, String event, Object[] args, BooleanSupplier valid) {
            this.ba = ba;
            this.sender = sender;
            this.event = event;
            this.args = args;
            this.valid = valid;
            this.raisedFor = ba.getActivityBA().activity;
            this.moduleClass = ba.getProcessBA().className;
        }

        /** An event is meant for the activity instance that was there when it was raised. */
        boolean stillValid() {
            Activity now = ba.getActivityBA().activity;
            if (raisedFor != null && now != null && now != raisedFor)
                return false;
            return valid == null || valid.getAsBoolean();
        }
    }

    /** Events waiting per module (its shared process state), in the order they were raised. */
    private static final IdentityHashMap<BA.SharedProcessBA, ArrayList<Held>> held = new IdentityHashMap<>();
    private static Application watched;

    /** Raises ba's sub named event (lower case) with args, later, once the module is not paused. */
    static void raise(BA ba, Object sender, BooleanSupplier valid, String event, Object... args) {
        if (ba == null || event == null)
            return;
        final Held h = new Held(ba, sender, event.toLowerCase(BA.cul), args == null ? new Object[0] : args, valid);
        BA.handler.post(() -> arrive(h));
    }

    private static void arrive(Held h) {
        ArrayList<Held> l = held.get(h.ba.sharedProcessBA);
        if (l == null)
            held.put(h.ba.sharedProcessBA, l = new ArrayList<>());
        l.add(h);
        if (h.ba.isActivityPaused())
            watchResumes();
        deliver(h.ba.sharedProcessBA);
    }

    private static void deliver(BA.SharedProcessBA s) {
        ArrayList<Held> l = held.get(s);
        while (l != null && !l.isEmpty() && !s.isActivityPaused) {
            Held h = l.remove(0);
            if (l.isEmpty())
                held.remove(s);
            if (h.stillValid())
                h.ba.raiseEvent2(h.sender, false, h.event, false, h.args);
        }
    }

    /** On a resume of a module with held events, delivers them once B4A has marked it running
     *  (its resume message and, for a new instance, its first layout come a little later). */
    private static void watchResumes() {
        if (!(BA.applicationContext instanceof Application) || watched == BA.applicationContext)
            return;
        watched = (Application) BA.applicationContext;
        watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) {
                for (BA.SharedProcessBA s : new ArrayList<>(held.keySet())) {
                    ArrayList<Held> l = held.get(s);
                    if (l != null && !l.isEmpty() && a.getClass().getName().equals(l.get(0).moduleClass))
                        BA.handler.post(() -> BA.handler.post(() -> retry(s, a, 0)));
                }
            }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    private static void retry(BA.SharedProcessBA s, Activity a, int attempt) {
        deliver(s);
        if (held.containsKey(s) && s.isActivityPaused && attempt < 100 && !a.isFinishing() && !a.isDestroyed())
            BA.handler.postDelayed(() -> retry(s, a, attempt + 1), 10);
    }
}
