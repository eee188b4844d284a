/*
 * Static logging front for file-related messages that forwards each call to AppLogger4 under a
 * fixed tag, with two error variants that build a different tag.
 */
package unnamed;

public class FileLogUtil {
    private static final String TAG = "FileLogUtil::file";

    public static void verbose(String message, Object... args) {
        AppLogger4.logVerbose(TAG, message, args);
    }

    public static void debug(String message, Object... args) {
        AppLogger4.logDebug(TAG, message, args);
    }

    public static void info(String message, Object... args) {
        AppLogger4.logInfo(TAG, message, args);
    }

    public static void warn(String message, Object... args) {
        AppLogger4.logWarning(TAG, message, args);
    }

    /**
     * Uses the bare "file" tag rather than TAG, so these entries are tagged differently from the
     * other levels.
     */
    public static void error(Throwable e) {
        AppLogger4.logThrowable("file", e);
    }

    /**
     * The request id is folded into the tag string itself, so each id yields a distinct tag.
     */
    public static void errorWithId(String requestId, Throwable e) {
        AppLogger4.logThrowable(TAG + " exception request-Id is: " + requestId, e);
    }


}
