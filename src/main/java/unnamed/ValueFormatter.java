package unnamed;

/**
 * Turns a value of type T into its display string.
 */
public interface ValueFormatter<T> {

    /**
     * format the incoming value
     */
    String format(T value);
}
