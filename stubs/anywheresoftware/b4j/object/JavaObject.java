// Stand-in for the JavaObject library (stubs/): calls a method of the wrapped object by name, choosing
// the overload whose parameters fit the arguments.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** Calls the public method named method of the wrapped object with args; returns its result. */
    public Object RunMethod(String method, Object[] args) throws Exception {
        Object target = getObject();
        if (args == null)
            args = new Object[0];
        // A wrapped Class object is searched here for java.lang.Class's own methods, so calling
        // static methods through the class, which the library allows after InitializeStatic, does
        // not work in this stub.
        Method m = find(target.getClass(), method, args);
        if (m == null)
            throw new NoSuchMethodException(target.getClass().getName() + "." + method + " with " + args.length + " argument(s)");
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, convert(m.getParameterTypes(), args));
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Exception) throw (Exception) c;
            throw e;
        }
    }

    private static Method find(Class<?> c, String name, Object[] args) {
        for (Method m : c.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length)
                continue;
            Class<?>[] types = m.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++)
                fits = fits(types[i], args[i]);
            if (fits)
                return m;
        }
        return null;
    }

    private static boolean fits(Class<?> t, Object a) {
        if (a == null)
            return !t.isPrimitive();
        if (t.isInstance(a))
            return true;
        if (t == boolean.class)
            return a instanceof Boolean;
        if (t == char.class)
            return a instanceof Character;
        return t.isPrimitive() && a instanceof Number;
    }

    /** Numbers are converted to the primitive type of the parameter. */
    private static Object[] convert(Class<?>[] types, Object[] args) {
        Object[] out = args.clone();
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (!(out[i] instanceof Number) || !t.isPrimitive())
                continue;
            Number n = (Number) out[i];
            if (t == int.class) out[i] = n.intValue();
            else if (t == long.class) out[i] = n.longValue();
            else if (t == float.class) out[i] = n.floatValue();
            else if (t == double.class) out[i] = n.doubleValue();
            else if (t == short.class) out[i] = n.shortValue();
            else if (t == byte.class) out[i] = n.byteValue();
        }
        return out;
    }
}
