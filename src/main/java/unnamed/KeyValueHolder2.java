/*
 * Mutable holder of a String key and a T value; both start null, and the setters accept anything.
 */
package unnamed;

public class KeyValueHolder2<T> {

    private String key;
    private T value;

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public void setKey(String k) {
        key = k;
    }

    public void setValue(T t) {
        value = t;
    }
}
