// Stand-in for the B4A runtime's core keywords (stubs/), written from the generated modules that
// call them: units, colours, files, sub calls, activities and services, toasts and dialogs.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Density starts at 1 in this stub and changes only when code assigns it, unlike B4A, where it
     * reads the device's display density (for example 2 on a screen of 320 dots per inch).
     */
    public static float Density = 1f;
    public static final DateTime DateTime = new DateTime();
    public static final KeyCodes KeyCodes = null;
    public static final TypefaceWrapper Typeface = null;
    static final Random random = new Random();

    public static boolean Not(boolean b) { return !b; }
    public static double Abs(double d) { return Math.abs(d); }
    public static long Round(double d) { return Math.round(d); }
    /** A random integer from min (included) to max (excluded). */
    public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }

    public static void Log(String s) { BA.Log(s); }
    /**
     * This stub ignores the colour argument and logs the text just as Log does, unlike B4A, where
     * LogColor shows the text in that colour in the log.
     */
    public static void LogColor(String s, int color) { BA.Log(s); }

    /**
     * With the stub's default Density of 1, this returns dip unchanged: 10 gives 10, where B4A on
     * a device of density 2 would give 20.
     */
    public static int DipToCurrent(int dip) { return (int) (dip * Density); }

    private static int[] size(BA ba) {
        BA a = ba.getActivityBA();
        if (a.vg != null && a.vg.getWidth() > 0)
            return new int[] {a.vg.getWidth(), a.vg.getHeight()};
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    /** p percent of the activity's width. */
    public static int PerXToCurrent(float p, BA ba) { return (int) (p / 100f * size(ba)[0]); }
    public static int PerYToCurrent(float p, BA ba) { return (int) (p / 100f * size(ba)[1]); }

    public static String NumberToString(double d) { return BA.NumberToString(d); }
    public static String NumberToString(int d) { return BA.NumberToString(d); }
    public static String NumberToString(long d) { return BA.NumberToString(d); }

    public static String NumberFormat2(double n, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(n);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        try {
            return new String(data, start, length, charset);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object Sender(BA ba) { return ba.getSender(); }

    public static ExceptionWrapper LastException(BA ba) {
        ExceptionWrapper e = new ExceptionWrapper();
        e.setObject(ba.sharedProcessBA.lastException);
        return e;
    }

    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows a message box with an OK button; unlike a device it does not block the caller. */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Activity a = ba.getActivityBA().activity;
        if (a == null) {
            ToastMessageShow(message, true);
            return;
        }
        AlertDialog d = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setPositiveButton("OK", null).create();
        anywheresoftware.b4a.Msgbox.register(d);
        d.show();
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    public static class LayoutValues {
        public int Width, Height;
        public float Scale;

        /** The diagonal in inches at 160 dots per inch and scale. */
        public double getApproximateScreenSize() {
            return Math.sqrt((double) Width * Width + (double) Height * Height) / 160 / Scale;
        }
    }

    // ---- modules: activities, services, delayed sub calls ----
    static Class<?> moduleOf(BA mine, Object component) {
        if (component instanceof Class)
            return (Class<?>) component;
        String name = String.valueOf(component);
        if (name.length() == 0)
            return mine.getProcessBA().moduleClass();
        try {
            return Class.forName(BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Module not found: " + name);
        }
    }

    public static void StartActivity(BA mine, Object activity) {
        Intent in = activity instanceof Intent ? (Intent) activity
                : activity instanceof IntentWrapper ? ((IntentWrapper) activity).getObject()
                : new Intent(BA.applicationContext, moduleOf(mine, activity));
        Activity a = mine.getActivityBA().activity;
        if (a != null && !a.isFinishing()) {
            a.startActivity(in);
        } else {
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(in);
        }
    }

    public static void StartService(BA mine, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, moduleOf(mine, service)));
    }

    public static void StopService(BA mine, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, moduleOf(mine, service)));
    }

    /** The alarm that starts a service: a broadcast to the service's receiver (one per service). */
    static PendingIntent alarmIntent(Class<?> service) {
        try {
            Class<?> receiver = Class.forName(service.getName() + "$" + service.getSimpleName() + "_BR");
            return PendingIntent.getBroadcast(BA.applicationContext, 1, new Intent(BA.applicationContext, receiver),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("Service has no receiver: " + service.getName());
        }
    }

    public static void StartServiceAt(BA mine, Object service, long time, boolean duringSleep) {
        AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
        am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarmIntent(moduleOf(mine, service)));
    }

    public static void CancelScheduledService(BA mine, Object service) {
        AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(moduleOf(mine, service)));
    }

    /** Calls the sub now; for an activity or service that is not running nothing happens. */
    public static Object CallSubNew(BA mine, Object component, String sub) {
        return callSub(mine, component, sub);
    }

    public static Object CallSubNew2(BA mine, Object component, String sub, Object arg) {
        return callSub(mine, component, sub, arg);
    }

    private static Object callSub(BA mine, Object component, String sub, Object... args) {
        Class<?> module = moduleOf(mine, component);
        if ((Activity.class.isAssignableFrom(module) || Service.class.isAssignableFrom(module)) && !BA.isRunning(module))
            return "";
        return BA.callSub(module, sub, args);
    }

    /** Calls the sub later; an activity or service that is not running is started first. */
    public static void CallSubDelayed(BA mine, Object component, String sub) {
        callSubDelayed(mine, component, sub);
    }

    public static void CallSubDelayed2(BA mine, Object component, String sub, Object arg) {
        callSubDelayed(mine, component, sub, arg);
    }

    private static void callSubDelayed(BA mine, Object component, final String sub, final Object... args) {
        final Class<?> module = moduleOf(mine, component);
        BA.handler.post(new Runnable() {
            public void run() {
                Runnable call = new Runnable() {
                    public void run() { BA.callSub(module, sub, args); }
                };
                if (Activity.class.isAssignableFrom(module) || Service.class.isAssignableFrom(module))
                    BA.whenRunning(module, call);
                else
                    call.run();
            }
        });
    }

    // ---- static helpers reached through Common.X ----
    public static class Colors {
        public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Transparent = 0, Red = 0xFFFF0000,
                Green = 0xFF00FF00, Blue = 0xFF0000FF, Yellow = 0xFFFFFF00, Gray = 0xFF888888,
                LightGray = 0xFFCDCDCD;

        public static int ARGB(int a, int r, int g, int b) { return android.graphics.Color.argb(a, r, g, b); }
        public static int RGB(int r, int g, int b) { return android.graphics.Color.rgb(r, g, b); }
    }

    public static class Gravity {
        public static final int RIGHT = android.view.Gravity.RIGHT,
                CENTER = android.view.Gravity.CENTER, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
                CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL;
    }

    public static class Bit {
        public static int Or(int a, int b) { return a | b; }
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return java.util.regex.Pattern.compile(pattern).split(text);
        }
    }

    public static class File {
        /** The marker that names the app's assets as a folder. */
        public static final String assetsDir = "AssetsDir";

        public static String getDirAssets() { return assetsDir; }
        public static String getDirInternal() { return BA.applicationContext.getFilesDir().getPath(); }

        public static boolean Exists(String dir, String fileName) {
            if (assetsDir.equals(dir)) {
                try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
            return new java.io.File(dir, fileName).exists();
        }

        public static InputStream open(String dir, String fileName) throws IOException {
            if (assetsDir.equals(dir))
                return BA.applicationContext.getAssets().open(fileName);
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
            try (InputStream in = open(dirSource, fileSource);
                 OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
            }
        }

        public static String ReadString(String dir, String fileName) throws IOException {
            try (InputStream in = open(dir, fileName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        }


        /** A map kept as key=value lines, as Map wrappers of text. */
        public static Map ReadMap(String dir, String fileName) throws IOException {
            java.util.Properties p = new java.util.Properties();
            try (InputStream in = open(dir, fileName)) {
                p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
            }
            Map m = new Map();
            m.Initialize();
            for (String k : p.stringPropertyNames())
                m.Put(k, p.getProperty(k));
            return m;
        }

        public static void WriteMap(String dir, String fileName, Map map) throws IOException {
            java.util.Properties p = new java.util.Properties();
            for (int i = 0; i < map.getSize(); i++)
                p.setProperty(String.valueOf(map.GetKeyAt(i)), String.valueOf(map.GetValueAt(i)));
            try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
                p.store(new java.io.OutputStreamWriter(out, StandardCharsets.UTF_8), null);
            }
        }
    }
}
