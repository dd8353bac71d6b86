// Stand-in for the B4A runtime (stubs/): base of every wrapper that holds one Android object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    /**
     * In this stub getObject returns null when unset, unlike B4A, which throws an initialize-first
     * error.
     */
    public T getObject() { return object; }
    public T getObjectOrNull() { return object; }
    public void setObject(T object) { this.object = object; }
    public boolean IsInitialized() { return object != null; }

    @SuppressWarnings("unchecked")
    public static <T extends ObjectWrapper> T ConvertToWrapper(T wrapper, Object o) {
        ((AbsObjectWrapper) wrapper).setObject(o);
        return wrapper;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper) return object == ((AbsObjectWrapper<?>) o).object;
        return object != null && object.equals(o);
    }

    @Override
    public int hashCode() { return object == null ? 0 : object.hashCode(); }

    @Override
    public String toString() { return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object); }
}
