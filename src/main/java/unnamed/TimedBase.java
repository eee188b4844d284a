/*
 * Abstract base that gives subclasses a public, mutable millisecond timestamp field.
 */
package unnamed;

public abstract class TimedBase {
    public long timeMillis;
}
