// Stand-in for the B4A runtime's Map (stubs/): a wrapper of an insertion-ordered map with B4A's members.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {

    public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }

    /** Puts the value, replacing the value of an equal key; returns the value. */
    public Object Put(Object key, Object value) {
        getObject().put(key, value);
        return value;
    }

    /** The value of the key, or null when the key is missing. */
    public Object Get(Object key) { return getObject().get(key); }

    /** The value of the key, or defaultValue when the key is missing. */
    public Object GetDefault(Object key, Object defaultValue) {
        java.util.Map<Object, Object> m = getObject();
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }

    /** Removes the key; returns its value (null when missing). */
    public Object Remove(Object key) { return getObject().remove(key); }

    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }

    public void Clear() { getObject().clear(); }

    public int getSize() { return getObject().size(); }

    /** The key at the given position in insertion order. */
    public Object GetKeyAt(int index) { return at(getObject().keySet().iterator(), index); }

    /** The value at the given position in insertion order. */
    public Object GetValueAt(int index) { return at(getObject().values().iterator(), index); }

    private Object at(Iterator<Object> it, int index) {
        if (index < 0 || index >= getObject().size())
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + getObject().size());
        for (int i = 0; i < index; i++)
            it.next();
        return it.next();
    }
}
