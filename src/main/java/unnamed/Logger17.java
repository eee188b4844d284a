/*
 * Static logging facade that forwards each call, with its level and tag, to one replaceable
 * Channel2 set through setLogger. Until one is set, or after null is set, calls do nothing.
 */
package unnamed;

public final class Logger17 {

    private static Channel2 logger;

    private static void log(LogLevel level, String tag, Object... message) {
        // Reading the field once means the null check and the call use the same channel even if
        // setLogger runs between them.
        Channel2 current = logger;
        if (current != null) {
            current.log(level, tag, message);
        }
    }

    public static void setLogger(Channel2 logger) {
        Logger17.logger = logger;
    }

    public static void debug(String tag, Object... message) {
        log(LogLevel.DEBUG, tag, message);
    }

    public static void warn(String tag, String message) {
        // Resolves to the three-argument overload, so the channel receives the message followed by
        // a null throwable.
        warn(tag, message, null);
    }

    public static void warn(String tag, Object... message) {
        log(LogLevel.WARN, tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        log(LogLevel.WARN, tag, message, throwable);
    }

    public static void info(String tag, String message) {
        info(tag, message, null);
    }

    public static void info(String tag, String message, Throwable throwable) {
        log(LogLevel.INFO, tag, message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        log(LogLevel.ERROR, tag, message, throwable);
    }

}
