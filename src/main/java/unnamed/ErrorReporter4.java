package unnamed;

/**
 * Receives an error description together with the throwable that caused it.
 */
public interface ErrorReporter4 {

    /**
     * cause is the throwable behind the error described by element.
     */
    void report(String element, Throwable cause);
}
