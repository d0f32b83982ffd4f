// Stand-in for Play services' wrapper that carries an object across a binder call (not served here).
package wrapper;

public final class ValueWrapper {

    private final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    public static Object unwrap(ValueWrapper wrapper) {
        return wrapper.value;
    }
}
