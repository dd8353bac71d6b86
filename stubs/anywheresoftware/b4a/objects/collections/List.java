// Stand-in for the B4A runtime's List (stubs/): a wrapper of java.util.List<Object> with B4A's members.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> {

    public void Initialize() { setObject(new ArrayList<Object>()); }

    public void Add(Object item) { getObject().add(item); }

    public Object Get(int index) { return getObject().get(index); }

    public void RemoveAt(int index) { getObject().remove(index); }

    /** The index of the first item equal to value, or -1. */
    public int IndexOf(Object value) { return getObject().indexOf(value); }

    public void Clear() { getObject().clear(); }

    public int getSize() { return getObject().size(); }

    /** Sorts numbers numerically when all items are numbers, else by their text. */
    public void Sort(boolean ascending) {
        Comparator<Object> c = comparator(getObject());
        getObject().sort(ascending ? c : c.reversed());
    }

    /** Sorts custom-type objects by one of their public fields. */
    public void SortType(String fieldName, boolean ascending) {
        java.util.List<Object> l = getObject();
        if (l.isEmpty())
            return;
        final Field f;
        try {
            f = l.get(0).getClass().getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException("Field not found: " + fieldName, e);
        }
        ArrayList<Object> keys = new ArrayList<>();
        for (Object o : l) {
            try {
                keys.add(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        final Comparator<Object> byKey = comparator(keys);
        Comparator<Object> c = new Comparator<Object>() {
            public int compare(Object a, Object b) {
                try {
                    return byKey.compare(f.get(a), f.get(b));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        };
        l.sort(ascending ? c : c.reversed());
    }

    private static Comparator<Object> comparator(java.util.List<Object> items) {
        boolean numbers = true;
        for (Object o : items)
            if (!(o instanceof Number)) { numbers = false; break; }
        if (numbers)
            return (a, b) -> Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return (a, b) -> String.valueOf(a).compareTo(String.valueOf(b));
    }
}
