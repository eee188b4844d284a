/*
 * Static logging helpers that write to Android's Log under a tag built from the owner. WARN and
 * ERROR always print, while VERBOSE, DEBUG and INFO print only when the shared debugEnabled flag
 * is set. All public methods end in printLog, and only errorWithCause prints a stack trace.
 */
package unnamed;

import android.util.Log;

public class FileDownloadLogger {
    public static boolean debugEnabled = false;

    private static String tagOf(Object owner) {
        // A Class owner names itself and any other object names its class. A null owner throws.
        return "FileDownloader." + (owner instanceof Class ? (Class) owner : owner.getClass()).getSimpleName();
    }

    private static void printLog(int logPriority, Object owner, Throwable cause, String msg, Object... args) {
        // StringUtils5.format runs only after this check, so suppressed messages are never
        // formatted.
        if (logPriority >= Log.WARN || debugEnabled) {
            Log.println(logPriority, tagOf(owner), StringUtils5.format(msg, args));
            if (cause != null) {
                cause.printStackTrace();
            }
        }
    }

    public static void verbose(Object source, String msg, Object... params) {
        logWithLevel(Log.VERBOSE, source, msg, params);
    }

    public static void debug(Object source, String msg, Object... params) {
        logWithLevel(Log.DEBUG, source, msg, params);
    }

    public static void info(Object source, String msg, Object... params) {
        logWithLevel(Log.INFO, source, msg, params);
    }

    public static void warn(Object source, String msg, Object... params) {
        logWithLevel(Log.WARN, source, msg, params);
    }

    public static void error(Object source, String msg, Object... params) {
        logWithLevel(Log.ERROR, source, msg, params);
    }

    public static void errorWithCause(Object source, Throwable cause, String msg, Object... params) {
        printLog(Log.ERROR, source, cause, msg, params);
    }

    private static void logWithLevel(int logPriority, Object owner, String msg, Object... args) {
        printLog(logPriority, owner, null, msg, args);
    }
}
