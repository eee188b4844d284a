package unnamed;

/**
 * Turns an option of type T into its display string.
 */
public interface StringFormatter<T> {
    /**
     * Returns the format of this option as a String.
     *
     * @param option an option to format
     */
    String format(T option);
}
