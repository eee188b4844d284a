package unnamed;

public interface Logger7 {
    /**
     * Logs at level 'verbose'. Each level method takes the source object, a format string and its
     * arguments.
     */
    void verbose(Object object, String format, Object... args);

    /**
     * Logs at level 'error' together with a cause.
     */
    void errorWithCause(Object object, Throwable throwable, String format, Object... args);

    /**
     * Logs at level 'info'.
     */
    void info(Object object, String format, Object... args);

    /**
     * Logs at level 'debug'.
     */
    void debug(Object object, String format, Object... args);

    /**
     * Logs at level 'warning'.
     */
    void warning(Object object, String format, Object... args);

    /**
     * Reports an exception.
     * @param object The source of the exception
     * @param throwable The exception to be reported
     */
    void throwable(Object object, Throwable throwable);

    /**
     * Logs a message under a tag, with an optional cause; the form AppLogger hands its messages on
     * in.
     */
    void log(String tag, String message, Throwable throwable);
}
