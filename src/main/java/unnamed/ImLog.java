/*
 * Static logging helpers that send each message to the LogHub singleton under the "imcore" tag at
 * info, warn, error or debug level. Error calls first pass the message and arguments through
 * LogFormatter.format with the "error" label, together with an optional throwable.
 */
package unnamed;

public class ImLog {
    public static void logInfo(String info) {
        LogHub.getInstance().info("imcore", info);
    }

    public static void logInfoFormat(String info, Object... args) {
        LogHub.getInstance().info("imcore", info, args);
    }

    public static void logWarn(String warn, Object... args) {
        LogHub.getInstance().warn("imcore", warn, args);
    }

    public static void logError(String msg, Object... args) {
        // Passes a null throwable, so only the formatted message is logged.
        logErrorWith(null, msg, args);
    }

    public static void logThrowable(Throwable throwable) {
        // Passes a null message and no arguments, so only the throwable carries information.
        logErrorWith(throwable, null);
    }

    public static void logErrorWith(Throwable e, String msg, Object... args) {
        LogHub.getInstance().error("imcore", e, LogFormatter.format("error", msg, args));
    }

    public static void logDebug(String info) {
        LogHub.getInstance().debug("imcore", info);
    }

    public static void logDebugFormat(String info, Object... args) {
        LogHub.getInstance().debug("imcore", info, args);
    }
}
