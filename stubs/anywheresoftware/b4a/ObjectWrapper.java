// Stand-in for the B4A runtime (stubs/): a wrapper around one Android object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    void setObject(T object);
}
