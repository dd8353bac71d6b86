// Stand-in for the B4A runtime's BA (stubs/): the per-module context that dispatches events to the
// module's subs by lower-case name, written from the generated modules that call it.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static float density = 1f;
    /** Calls waiting for an activity or service module to be running: module class → calls. */
    static final HashMap<Class<?>, ArrayList<Runnable>> waiting = new HashMap<>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final String className;
    public final SharedProcessBA sharedProcessBA;
    public final BA processBA;
    public Service service;
    public HashMap<String, Method> htSubs;
    /** The instance of a class module whose subs this BA calls; null for static modules. */
    public final Object target;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        public Object sender;
        public Exception lastException;
        public final HashMap<Integer, IOnActivityResult> onActivityResult = new HashMap<>();
        public int requestCode = 1;
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        if (context != null && applicationContext == null)
            applicationContext = context.getApplicationContext();
        if (context != null)
            density = anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.className = className;
        this.processBA = processBA;
        this.target = null;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    /** The BA of a class module instance: its subs are the instance's methods, events follow the
     *  paused state of the module that created it. */
    public BA(BA parent, Object classInstance, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.className = className;
        this.processBA = parent.getProcessBA();
        this.sharedProcessBA = parent.sharedProcessBA;
        this.target = classInstance;
        htSubs = new HashMap<>();
        for (Method m : classInstance.getClass().getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public BA getProcessBA() { return processBA == null ? this : processBA; }

    /** The activity BA where there is one (for views and dialogs), else this. */
    public BA getActivityBA() {
        WeakReference<BA> w = sharedProcessBA.activityBA;
        BA a = w == null ? null : w.get();
        return a == null ? this : a;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public Class<?> moduleClass() {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (!paused) {
            final Class<?> c = getProcessBA().moduleClass();
            handler.post(new Runnable() {
                public void run() { runWaiting(c); }
            });
        }
    }

    public boolean isActivityPaused() { return sharedProcessBA.isActivityPaused; }

    static void runWaiting(Class<?> c) {
        ArrayList<Runnable> l = waiting.remove(c);
        if (l != null)
            for (Runnable r : l) r.run();
    }

    public void setLastException(Exception e) {
        while (e instanceof InvocationTargetException && e.getCause() instanceof Exception)
            e = (Exception) e.getCause();
        sharedProcessBA.lastException = e;
    }

    public Object getSender() { return sharedProcessBA.sender; }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub of this module named event (lower case); skipped while the module is paused. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (htSubs == null)
            return null;
        Method m = htSubs.get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        if (sharedProcessBA.isActivityPaused && !allowDuringPause) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        Object prevSender = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            return invoke(m, java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : target, params);
        } finally {
            sharedProcessBA.sender = prevSender;
        }
    }

    /** Calls the sub with the arguments matched to it; what the sub throws is thrown on. */
    static Object invoke(Method m, Object instance, Object[] params) {
        try {
            return m.invoke(instance, coerce(m, params));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Matches the given arguments to the sub's parameter types (numbers between kinds, wrappers). */
    static Object[] coerce(Method m, Object[] params) {
        Class<?>[] types = m.getParameterTypes();
        if (params == null)
            params = new Object[0];
        if (types.length == 1 && types[0] == Object[].class && !(params.length == 1 && params[0] instanceof Object[]))
            return new Object[] {params};
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (p != null && t.isPrimitive() && p instanceof Number) {
                Number n = (Number) p;
                if (t == int.class) p = n.intValue();
                else if (t == long.class) p = n.longValue();
                else if (t == float.class) p = n.floatValue();
                else if (t == double.class) p = n.doubleValue();
                else if (t == short.class) p = n.shortValue();
                else if (t == byte.class) p = n.byteValue();
            } else if (p != null && t == String.class && !(p instanceof String)) {
                p = String.valueOf(p);
            } else if (p != null && AbsObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(p)) {
                try {
                    AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                    w.setObject(p);
                    p = w;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else if (p == null && t.isPrimitive()) {
                p = t == boolean.class ? Boolean.FALSE : t == int.class ? 0 : t == long.class ? 0L
                        : t == float.class ? 0f : t == double.class ? 0d : t == byte.class ? (byte) 0 : (short) 0;
            }
            out[i] = p;
        }
        return out;
    }

    /** Raises the event from the message loop, after the current one has finished. */
    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() { raiseEvent(sender, event, params); }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() { raiseEvent2(sender, false, event, throwErrorIfMissingSub, params); }
        });
    }

    /** Java hooks of a module are static methods named like the hook; the modules here have none. */
    public boolean runHook(String hook, Object target, Object[] args) {
        // Returns false whatever it is given, so no hook ever runs or takes over the call. The B4A
        // runtime instead calls the module's hook sub of that name when there is one, and returns
        // that sub's result.
        return false;
    }

    public void startActivityForResult(IOnActivityResult iOnActivityResult, Intent intent) {
        BA a = getActivityBA();
        if (a.activity == null)
            throw new RuntimeException("No activity to start for result.");
        int code = sharedProcessBA.requestCode++;
        sharedProcessBA.onActivityResult.put(code, iOnActivityResult);
        a.activity.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult r = sharedProcessBA.onActivityResult.remove(requestCode);
        if (r != null)
            r.ResultArrived(resultCode, data);
    }

    /** Runs r once the module is running (resumed activity, created service), starting it if needed. */
    public static void whenRunning(Class<?> module, Runnable r) {
        if (isRunning(module)) {
            r.run();
            return;
        }
        ArrayList<Runnable> l = waiting.get(module);
        if (l == null)
            waiting.put(module, l = new ArrayList<>());
        l.add(r);
        if (l.size() == 1) {
            Intent in = new Intent(applicationContext, module);
            if (Activity.class.isAssignableFrom(module)) {
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                applicationContext.startActivity(in);
            } else if (Service.class.isAssignableFrom(module)) {
                applicationContext.startService(in);
            }
        }
    }

    /** Whether the module runs now: a resumed activity, a created service. */
    public static boolean isRunning(Class<?> module) {
        BA target = processBAOf(module);
        return target != null && !target.sharedProcessBA.isActivityPaused && (Activity.class.isAssignableFrom(module) ? isCurrent(module) : true);
    }

    static boolean isCurrent(Class<?> module) {
        try {
            return module.getField("mostCurrent").get(null) != null;
        } catch (Exception e) {
            try {
                java.lang.reflect.Field f = module.getDeclaredField("mostCurrent");
                f.setAccessible(true);
                return f.get(null) != null;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    public static BA processBAOf(Class<?> module) {
        try {
            java.lang.reflect.Field f = module.getDeclaredField("processBA");
            f.setAccessible(true);
            return (BA) f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls a sub of a module (activity, service, code module) by name. */
    public static Object callSub(Class<?> module, String sub, Object... args) {
        BA target = processBAOf(module);
        if (target != null && target.htSubs != null)
            return target.raiseEvent2(null, true, sub, true, args);
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().equalsIgnoreCase("_" + sub) && java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                m.setAccessible(true);
                return invoke(m, null, args);
            }
        }
        throw new RuntimeException("Sub " + sub + " was not found in " + module.getName());
    }

    /**
     * Always false here, with ba ignored. The B4A runtime answers from the BA given, and is true
     * when that BA runs in its rapid-debug shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public static void LogInfo(String msg) { android.util.Log.i("B4A", msg); }
    public static void LogError(String msg) { android.util.Log.e("B4A", msg); }
    public static void Log(String msg) { android.util.Log.i("B4A", msg); }

    // ---- conversions used by the generated code ----
    public static String NumberToString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }
    public static String NumberToString(float value) { return NumberToString((double) value); }
    public static String NumberToString(int value) { return String.valueOf(value); }
    public static String NumberToString(long value) { return String.valueOf(value); }
    public static String NumberToString(Number value) { return NumberToString(value.doubleValue()); }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new NumberFormatException("Boolean is not a number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static String ObjectToString(Object o) {
        if (o == null) return "null";
        if (o instanceof Number && !(o instanceof Float) && !(o instanceof Double)) return o.toString();
        if (o instanceof Number) return NumberToString(((Number) o).doubleValue());
        if (o instanceof Throwable) return o.toString();
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence) return (CharSequence) o;
        return ObjectToString(o);
    }


    public static int switchObjectToInt(Object test, Object... values) {
        if (test instanceof Number) {
            double t = ((Number) test).doubleValue();
            for (int i = 0; i < values.length; i++)
                if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == t) return i;
        } else {
            for (int i = 0; i < values.length; i++)
                if (values[i] != null && values[i].equals(test)) return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean clazz) {
        if (o == null) return "null";
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                sb.append(first ? "" : ", ").append(f.getName()).append("=").append(f.get(o));
                first = false;
            } catch (IllegalAccessException e) {
                // skipped
            }
        }
        return sb.append("]").toString();
    }
}
