// Stand-in for the Reflection library (stubs/): calls methods of the object in Target by name and
// routes a view's touches to a sub of the module.
package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
    /** The object the calls work on. */
    public Object Target;

    /** The module's current activity. */
    public Object GetActivity(BA ba) { return ba.getActivityBA().activity; }

    /** Calls the public no-argument method of Target; returns its result. */
    public Object RunMethod(String method) throws Exception {
        return invoke(method, new Class<?>[0], new Object[0]);
    }

    /** Calls the public one-argument method of Target; arg is given as text and converted to type
     *  ("java.lang.int" or "int", "boolean", "float", "java.lang.String", ...). */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t = typeOf(type);
        return invoke(method, new Class<?>[] {t}, new Object[] {convert(arg, t)});
    }

    /** Raises sub(tag of the view, masked action, x, y, MotionEvent) of the module on each touch of the
     *  view in Target; the sub's boolean result is the listener's result (true: touch consumed). */
    public void SetOnTouchListener(final BA ba, String sub) {
        final String event = sub.toLowerCase(BA.cul);
        ((View) Target).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                Object r = ba.raiseEvent(v, event, v.getTag(), e.getActionMasked(), e.getX(), e.getY(), e);
                return r instanceof Boolean && (Boolean) r;
            }
        });
    }

    private Object invoke(String name, Class<?>[] types, Object[] args) throws Exception {
        Method m = Target.getClass().getMethod(name, types);
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // a public method of a public class needs no access change
        }
        try {
            return m.invoke(Target, args);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Exception) throw (Exception) c;
            throw e;
        }
    }

    private static Class<?> typeOf(String type) throws ClassNotFoundException {
        String t = type.startsWith("java.lang.") && Character.isLowerCase(type.charAt(10)) ? type.substring(10) : type;
        switch (t) {
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default: return Class.forName(t);
        }
    }

    private static Object convert(String s, Class<?> t) {
        if (t == int.class || t == Integer.class) return (int) Double.parseDouble(s);
        if (t == long.class || t == Long.class) return (long) Double.parseDouble(s);
        if (t == float.class || t == Float.class) return Float.parseFloat(s);
        if (t == double.class || t == Double.class) return Double.parseDouble(s);
        if (t == boolean.class || t == Boolean.class) return Boolean.parseBoolean(s);
        if (t == short.class || t == Short.class) return (short) Double.parseDouble(s);
        if (t == byte.class || t == Byte.class) return (byte) Double.parseDouble(s);
        if (t == char.class || t == Character.class) return s.charAt(0);
        return s;
    }
}
