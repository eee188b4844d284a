/*
 * Holds a value together with the wall-clock time, in milliseconds, at which it was created or
 * last refreshed.
 */
package unnamed;

public class TimedValue2<T> {
    private T value;
    private long timestamp;

    public TimedValue2(T value) {
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public T getValue() {
        return this.value;
    }

    public void refreshTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }
}
