/*
 * Static logging helpers that tag every message "imui" and forward it to AppLogger4. debug and
 * info both go to logInfo, warn goes to logWarning, and every error path ends in
 * logErrorWithThrowable. Each Formatted variant first builds a message with
 * AppLogger4.formatPrefix, then logs it at its own level.
 */
package unnamed;

public class ImLogger {
    private static final String TAG = "imui";

    public static void debug(String message, Object... objArr) {
        AppLogger4.logInfo(TAG, message, objArr);
    }

    public static void debugFormatted(String str, String operation, String messageTemplate, Object... objArr) {
        debug(AppLogger4.formatPrefix(str, operation, messageTemplate), objArr);
    }

    public static void logErrorMessage(String message, Object... messagFormateArgs) {
        logErrorWithThrowable(null, message, messagFormateArgs);
    }

    public static void logThrowable(Throwable th) {
        // Passes an empty message and no format arguments, so the log entry is carried by the
        // throwable alone.
        logErrorWithThrowable(th, "");
    }

    public static void logErrorWithThrowable(Throwable th, String str, Object... objArr) {
        // Only the error path combines the message and its arguments through Runnables.format with
        // "error"; the other levels pass them to AppLogger4 unformatted.
        AppLogger4.logErrorWithThrowable(TAG, th, Runnables.format("error", str, objArr));
    }

    public static void errorFormatted(String str, String operation, String messageTemplate, Object... objArr) {
        logErrorMessage(AppLogger4.formatPrefix(str, operation, messageTemplate), objArr);
    }

    public static void info(String message, Object... objArr) {
        // info forwards to AppLogger4.logInfo, as debug does.
        AppLogger4.logInfo(TAG, message, objArr);
    }

    public static void infoFormatted(String messsage, String operation, String messageTemplate, Object... objArr) {
        info(AppLogger4.formatPrefix(messsage, operation, messageTemplate), objArr);
    }

    public static void warn(String message, Object... objArr) {
        AppLogger4.logWarning(TAG, message, objArr);
    }

    public static void warnFormatted(String str, String operation, String messageTemplate, Object... objArr) {
        warn(AppLogger4.formatPrefix(str, operation, messageTemplate), objArr);
    }
}
