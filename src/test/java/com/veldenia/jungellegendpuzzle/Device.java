/*
 * Emulates the device around the app under Robolectric. The constructor first resets the app's and
 * the runtime's statics as a new process would have them; start then sends the launcher intent.
 * waitMs and settle then repeatedly drain the services and activities the app asked for, keeping
 * their controllers in services and stack, where the last entry is the screen in front. Each input
 * and event method (tap, drag, back, menu, alarm, tapNotification, push, deliver) settles before
 * acting and runs the clock after, so whatever the app's handlers start has been brought up before
 * the call returns. views and shot read the front screen, and command maps one typed line onto
 * these methods.
 */
package com.veldenia.jungellegendpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device under Robolectric: it opens main, runs the clock, brings up the activities and
 * services the app starts, resumes the activity below a finished one, delivers due alarms to their
 * receivers and feeds touches and keys to the top screen. The start (Launcher) and the tests drive
 * the app through it.
 */
public class Device {
    /**
     * The application Robolectric creates; the activities and services the app starts through it
     * are only recorded by its shadow, and step reads them back.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activity controllers in launch order; entries leave only in step, once their activity is
     * finishing.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One controller per service class, keyed by the class named in the intent's component: a
     * second start of a running class reuses it, and a stop removes it.
     */
    public final LinkedHashMap<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** Intents for other apps (store pages, browsers): a device would leave the app for them. */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Start ids for onStartCommand, pre-incremented so the first is 1, and shared by every service
     * on this device.
     */
    private int startId;

    /** The modules of the app, as main lists them. */
    public static final String[] MODULES = {"main", "forestflow", "shelp3", "mylevel", "datamod", "showscore", "starter",
            "checkforuse", "checkfordaily", "slidingpanels", "flowtime", "timeboard", "realtimemp", "shelp2", "shelp4",
            "shelp1", "firebasemessaging", "dbutils", "statemanager"};

    /**
     * The statics are reset before anything of the app runs, so the main opened next sees a first
     * start.
     */
    public Device() {
        resetProcess();
        // The app leaves its cursors open, as B4A apps do: no warnings for them.
        dalvik.system.CloseGuard.setEnabled(false);
        // Frames come only as the clock runs (wait), as on a device; an animation that never ends
        // must not run the clock on by itself.
        ShadowChoreographer.setPaused(true);
        // The same 16 ms that waitMs advances per slice, so one frame comes per slice.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Every sound of the app is a 50 ms clip: the media player can prepare and play it.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(50, 0));
    }

    /**
     * Robolectric keeps one class loader for all tests: the statics of the app and of the runtime
     * are set back as in a new process.
     */
    private static void resetProcess() {
        try {
            for (String m : MODULES) {
                // Each listed module is loaded by name in the app package; a missing one ends
                // construction through the RuntimeException below.
                Class<?> c = Class.forName("com.veldenia.jungellegendpuzzle." + m);
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    // Instance fields and final statics are skipped; only static non-final fields
                    // are touched.
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
                        continue;
                    f.setAccessible(true);
                    switch (f.getName()) {
                        // A static whose name is not one of these keeps the value the previous
                        // test left.
                        case "mostCurrent": case "processBA": case "previousOne": f.set(null, null); break;
                        case "isFirst": f.set(null, true); break;
                        case "afterFirstLayout": case "processGlobalsRun": f.set(null, false); break;
                        default:
                    }
                }
            }
            set(anywheresoftware.b4a.BA.class, "applicationContext", null);
            ((java.util.Map<?, ?>) get(anywheresoftware.b4a.BA.class, "waiting")).clear();
            set(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
            ((java.util.List<?>) get(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "waitForLayouts")).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * getDeclaredField looks only in c itself, not in superclasses; setAccessible lets private
     * fields be read and written.
     */
    private static java.lang.reflect.Field field(Class<?> c, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Static fields only: the receiver is null.
     */
    private static Object get(Class<?> c, String name) throws ReflectiveOperationException { return field(c, name).get(null); }

    private static void set(Class<?> c, String name, Object v) throws ReflectiveOperationException { field(c, name).set(null, v); }

    /** Opens main as the launcher does. */
    public Device start() {
        // The same action, category and target class a launcher sends.
        Intent in = new Intent(Intent.ACTION_MAIN).setClass(app, main.class).addCategory(Intent.CATEGORY_LAUNCHER);
        return start(in);
    }

    public Device start(Intent in) {
        // A start from the application context needs NEW_TASK. The intent is only recorded here;
        // the settle inside waitMs creates the activity.
        app.startActivity(in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // 100 ms lets main be created and run its first posted work.
        waitMs(100);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what is due now and does the device's part until nothing is left to do. */
    public void settle() {
        // Alternates running the main looper's due tasks with step until a step finds nothing to
        // do; the cap of 200 rounds stops an app that keeps starting things from holding settle
        // forever.
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!step())
                break;
        }
        // Layout runs once after the loop, since the paused choreographer would not lay out by
        // itself.
        layout();
    }

    /** Lays out the top screen now, as the next frame would. */
    private void layout() {
        Activity a = top();
        if (a == null || a.getWindow() == null)
            return;
        View root = a.getWindow().getDecorView();
        // Only when some view asked for layout and the root already has a size; a root of zero
        // width has not had its first layout yet.
        if (root.isLayoutRequested() && root.getWidth() > 0) {
            // Measured exactly at its current size, so the window keeps its size and only the
            // children are placed again.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
    }

    /**
     * One pass of the device's part: starts queued services, destroys stopped ones, launches
     * queued activities and tears down finishing ones; true if any of these happened, so settle
     * idles and runs another pass.
     */
    private boolean step() {
        boolean did = false;
        Intent svc;
        while ((svc = shadowOf(app).getNextStartedService()) != null) {
            startService(svc);
            did = true;
        }
        while ((svc = shadowOf(app).getNextStoppedService()) != null) {
            // A stop for a class that was never started finds no controller, but it still counts
            // as work done.
            ServiceController<? extends Service> c = services.remove(classOf(svc));
            if (c != null)
                c.destroy();
            did = true;
        }
        Intent act;
        // Activities come after services, so an activity a service starts during its start command
        // is launched in this same pass.
        while ((act = shadowOf(app).getNextStartedActivity()) != null) {
            startActivity(act);
            did = true;
        }
        // Walked from the top down, so removing entry i does not shift the entries still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                // Only the top one is still resumed and needs a pause; one below it was already
                // paused and stopped by startActivity.
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop)
                    c.pause();
                c.stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    // The screen uncovered by a finished top gets restart, resume and visible, the
                    // calls for coming back to the front.
                    below.restart().resume().visible();
                }
                did = true;
            }
        }
        return did;
    }

    /**
     * Null for an intent that names no component or names a class that is not on the classpath.
     */
    private Class<?> classOf(Intent in) {
        if (in.getComponent() == null)
            return null;
        try {
            return Class.forName(in.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent in) {
        // Creates the service on its first start only; every start intent, the first included, is
        // then delivered to that one instance with flags 0.
        Class<?> cls = classOf(in);
        if (cls == null)
            return;
        ServiceController<? extends Service> c = services.get(cls);
        if (c == null) {
            c = Robolectric.buildService((Class<? extends Service>) cls, in).create();
            services.put(cls, c);
        }
        c.withIntent(in).startCommand(0, ++startId);
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent in) {
        Class<?> cls = classOf(in);
        // Implicit intents, classes that are not activities and classes outside the app's package
        // are recorded in outside and not launched.
        if (cls == null || !Activity.class.isAssignableFrom(cls) || !cls.getName().startsWith(app.getPackageName())) {
            outside.add(in);
            System.out.println("outside: " + in);
            return;
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The old top is paused before the new one is set up and stopped after it, the order used
        // when one activity covers another; a finishing one is left for step to tear down.
        if (below != null && !below.get().isFinishing())
            below.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) cls, in);
        stack.add(c);
        // setup takes the new activity through create, start, postCreate, resume and visible.
        c.setup();
        if (below != null && !below.get().isFinishing())
            below.stop();
    }

    /** Runs the clock for ms milliseconds, a frame at a time. */
    public void waitMs(long ms) {
        settle();
        // The clock moves in 16 ms slices and the last slice may be shorter: waitMs(40) runs 16,
        // 16 and 8 ms, settling after each, so timers fire in order and the activities they start
        // appear between slices. waitMs(0) only settles.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
            settle();
        }
    }

    private void touch(int action, float x, float y, long down) {
        // Every event of one gesture carries the press's down time; the event time is the current
        // uptime.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        top().getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    public void tap(float x, float y) {
        settle();
        // Down and up share this down time, so they form one gesture; the 50 ms between them is
        // well under the long-press timeout.
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        waitMs(50);
        touch(MotionEvent.ACTION_UP, x, y, down);
        waitMs(32);
    }

    /** The centre of a view on the screen. */
    public static float[] centre(View v) {
        // getLocationOnScreen gives the top-left corner; half the size is added to it. A 100x40
        // view at (20, 300) gives (70, 320).
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return new float[] {loc[0] + v.getWidth() / 2f, loc[1] + v.getHeight() / 2f};
    }

    public void tap(View v) {
        float[] c = centre(v);
        tap(c[0], c[1]);
    }

    /** A press at the first point, moves through the others in small steps, a release at the last. */
    public void drag(float... xy) {
        settle();
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1], down);
        // Each pair of coordinates after the first is a waypoint; moves run segment by segment
        // from the previous point.
        for (int i = 2; i + 1 < xy.length; i += 2) {
            float x0 = xy[i - 2], y0 = xy[i - 1], x1 = xy[i], y1 = xy[i + 1];
            // About one move per 10 pixels and at least one, 25 ms apart: a 95-pixel segment gets
            // (int) 9.5 = 9 moves, the last landing exactly on its end point.
            int steps = (int) Math.max(1, Math.hypot(x1 - x0, y1 - y0) / 10);
            for (int s = 1; s <= steps; s++) {
                waitMs(25);
                touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * s / steps, y0 + (y1 - y0) * s / steps, down);
            }
        }
        waitMs(25);
        // The release is at the last point given.
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], down);
        waitMs(32);
    }

    /**
     * The up is sent only if the down neither finished the activity nor brought another screen to
     * the front, so a new screen never gets a stray up.
     */
    public void back() {
        settle();
        Activity a = top();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitMs(32);
        if (a == top() && !a.isFinishing())
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitMs(32);
    }

    /** Opens the top screen's options menu, as the menu key does, and taps the item with that title. */
    public boolean menu(String title) {
        // A fresh menu each time goes through the same create and prepare calls the framework
        // makes for the options panel; false if either declines or no item has that title.
        settle();
        Activity a = top();
        org.robolectric.fakes.RoboMenu m = new org.robolectric.fakes.RoboMenu(a);
        if (!a.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, m) || !a.onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, m)
                || m.findMenuItem(title) == null)
            return false;
        m.findMenuItem(title).click();
        waitMs(32);
        return true;
    }

    /** Fires the next scheduled alarm at its time (the clock moves on to it, as after the device
     * slept): its broadcast reaches the receiver it names. */
    public boolean alarm() {
        settle();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(am).peekNextScheduledAlarm();
        if (next == null)
            return false;
        // Cancelled first, so the next call finds the following alarm and not this one again.
        am.cancel(next.operation);
        // The clock only moves forward; an alarm that is already due fires without a jump.
        long ahead = next.triggerAtTime - org.robolectric.shadows.ShadowSystem.currentTimeMillis();
        if (ahead > 0)
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(ahead));
        // The broadcast is not sent; its saved intent is handed straight to the receiver class it
        // names.
        deliver(shadowOf(next.operation).getSavedIntent());
        settle();
        return true;
    }

    private android.app.NotificationManager notificationManager() {
        return (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The posted notifications, one a line: id, title, text. */
    public String notifications() {
        // One line per active notification; an empty string when there are none.
        StringBuilder sb = new StringBuilder();
        for (android.service.notification.StatusBarNotification n : notificationManager().getActiveNotifications())
            sb.append("notification ").append(n.getId()).append(": ")
                    .append(n.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).append(" / ")
                    .append(n.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        return sb.toString();
    }

    /** Taps notification id: what its content intent names is started (an auto-cancel one goes away). */
    public boolean tapNotification(int id) {
        settle();
        android.app.Notification n = shadowOf(notificationManager()).getNotification(id);
        if (n == null || n.contentIntent == null)
            return false;
        // An auto-cancel notification is removed before its intent starts, as a tap on the status
        // bar does.
        if ((n.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0)
            notificationManager().cancel(id);
        // Goes through the application like any start, so step decides between launching an
        // activity of the app and recording the intent in outside.
        app.startActivity(shadowOf(n.contentIntent).getSavedIntent());
        waitMs(100);
        return true;
    }

    /** A push message with that data reaches firebasemessaging (the Firebase stand-in has no server). */
    public void push(java.util.Map<String, String> data) {
        // The service start is only queued; the settle after it creates firebasemessaging and
        // delivers the intent.
        app.startService(anywheresoftware.b4a.objects.FirebaseNotificationsService.messageIntent(firebasemessaging.class, data));
        settle();
    }

    /** Hands a broadcast to the receiver class that its intent names. */
    public void deliver(Intent in) {
        try {
            // A new receiver instance is made for each delivery with its no-argument constructor
            // and runs on this thread.
            BroadcastReceiver r = (BroadcastReceiver) classOf(in).getDeclaredConstructor().newInstance();
            r.onReceive(app, in);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        settle();
    }

    public void shot(File file) throws IOException {
        settle();
        View root = top().getWindow().getDecorView();
        // Math.max keeps createBitmap from being given a zero size by a root that has not been
        // laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The latest dialog, if it still shows, is drawn over the screen on the same bitmap, from
        // its top-left corner.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null)
            d.getWindow().getDecorView().draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument has no effect on it.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The visible views of the top screen with their bounds and texts, then dialog and toast. */
    public String views() {
        settle();
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("screen ").append(a == null ? "none" : a.getClass().getSimpleName()).append('\n');
        if (a != null)
            list(a.getWindow().getDecorView(), 0, sb);
        Dialog d = ShadowDialog.getLatestDialog();
        // Only an AlertDialog's title and message are listed; the toast line shows the latest
        // toast, even one that has already gone.
        if (d instanceof AlertDialog && d.isShowing())
            sb.append("dialog ").append(shadowOf((AlertDialog) d).getTitle()).append(": ")
                    .append(shadowOf((AlertDialog) d).getMessage()).append('\n');
        if (ShadowToast.getLatestToast() != null)
            sb.append("toast ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return sb.toString();
    }

    private static void list(View v, int depth, StringBuilder sb) {
        // A hidden or zero-sized view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0)
            return;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        // The decor view itself and framework-internal views are not printed, but their children
        // are; indentation stops growing after 12 levels.
        if (depth > 0 && !(v.getClass().getName().startsWith("com.android.internal"))) {
            sb.append("  ".repeat(Math.min(depth, 12))).append(v.getClass().getSimpleName())
                    .append(" [").append(loc[0]).append(',').append(loc[1]).append(' ')
                    .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
            if (!v.isEnabled())
                sb.append(" disabled");
            if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                sb.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                list(((ViewGroup) v).getChildAt(i), depth + 1, sb);
    }

    /** Carries out one typed command; false for quit. */
    public boolean command(String line) throws IOException {
        // Split on runs of whitespace after trimming; an empty line gives a single empty word,
        // which the "" case ignores.
        String[] w = line.trim().split("\\s+");
        switch (w[0]) {
            case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
            case "drag": {
                float[] p = new float[w.length - 1];
                for (int i = 1; i < w.length; i++) p[i - 1] = Float.parseFloat(w[i]);
                drag(p);
                break;
            }
            case "back": back(); break;
            // The title is the rest of the line after the word, so it may contain spaces.
            case "menu": System.out.println(menu(line.trim().substring(4).trim()) ? "tapped" : "no such menu item"); break;
            case "wait": waitMs(Long.parseLong(w[1])); break;
            case "shot": shot(new File(w[1])); break;
            case "views": System.out.print(views()); break;
            case "alarm": System.out.println(alarm() ? "alarm fired" : "no alarm"); break;
            case "notifications": System.out.print(notifications()); break;
            case "tapnote": System.out.println(tapNotification(Integer.parseInt(w[1])) ? "tapped" : "no such notification"); break;
            case "push": {
                java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
                // Each word is split at its first '='; a word without one gets an empty key and
                // the whole word as its value.
                for (int i = 1; i < w.length; i++) data.put(w[i].substring(0, Math.max(0, w[i].indexOf('='))), w[i].substring(w[i].indexOf('=') + 1));
                push(data);
                break;
            }
            // The only command that returns false.
            case "quit": return false;
            case "": break;
            default: System.out.println("commands: tap X Y | drag X1 Y1 X2 Y2 ... | back | menu TITLE | wait MS | shot FILE.png | views | alarm | notifications | tapnote ID | push KEY=VALUE ... | quit");
        }
        return true;
    }
}
