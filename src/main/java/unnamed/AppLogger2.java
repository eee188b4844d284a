/*
 * Logs at five severities, each gated by one shared threshold. A message that passes the threshold
 * goes to logcat through printLog, but only when LogSettings.consoleEnabled is set. Whether or not
 * it is printed, the message is also written to Logan with a one-letter severity prefix, type 49
 * and the tag as the only extra argument. Error and warn messages also carry the throwable's stack
 * trace in both outputs.
 */
package unnamed;

import android.util.Log;

import com.dianping.networklog.Logan;

class AppLogger2 {
    /**
     * Minimum priority that still gets logged; every method checks it with level <= its own
     * priority. Log.VERBOSE is the lowest Android priority, so the default lets every message
     * through. It is volatile so that a setLevel call on one thread is seen by callers on others.
     */
    private static volatile int level = Log.VERBOSE;

    static void debug(String tag, String log) {
        if (level <= Log.DEBUG) {
            printLog(Log.DEBUG, tag, log, null);
            Logan.w("[D]" + log, 49, new String[]{tag});
        }
    }

    static void error(String tag, String log, Throwable e) {
        if (level <= Log.ERROR) {
            printLog(Log.ERROR, tag, log, e);
            Logan.w("[E]" + log + "\n" + stackTraceOf(e), 49, new String[]{tag});
        }
    }

    private static String stackTraceOf(Throwable e) {
        String stackTraceString = Log.getStackTraceString(e);
        // Log.getStackTraceString can return an empty string even for a non-null throwable.
        // Falling back to toString keeps at least the exception type and message in the log. For a
        // null throwable the empty string is returned as it is.
        if (e != null && stackTraceString.isEmpty()) {
            return e.toString();
        }
        return stackTraceString;
    }

    static void info(String tag, String log) {
        if (level <= Log.INFO) {
            printLog(Log.INFO, tag, log, null);
            Logan.w("[I]" + log, 49, new String[]{tag});
        }
    }

    private static void printLog(int priority, String tag, String packedLog, Throwable tr) {
        if (LogSettings.consoleEnabled) {
            // The newline and trace are appended even when tr is null, so debug, info and verbose
            // lines end with a trailing newline on the console.
            String logX = packedLog + "\n" + stackTraceOf(tr);
            Log.println(priority, tag, logX);
        }
    }

    /**
     * Maps 0 to Integer.MAX_VALUE, which fails every level <= check and turns all logging off. It
     * maps 1 to DEBUG, which drops only verbose, and 2 to VERBOSE, which lets everything through.
     * Any other value leaves the threshold unchanged.
     */
    public static void setLevel(int level) {
        if (level == 0) {
            AppLogger2.level = Integer.MAX_VALUE;
        } else if (level == 1) {
            AppLogger2.level = Log.DEBUG;
        } else if (level == 2) {
            AppLogger2.level = Log.VERBOSE;
        }
    }

    static void verbose(String tag, String log) {
        if (level <= Log.VERBOSE) {
            printLog(Log.VERBOSE, tag, log, null);
            Logan.w("[V]" + log, 49, new String[]{tag});
        }
    }

    static void warn(String tag, String log, Throwable e) {
        if (level <= Log.WARN) {
            printLog(Log.WARN, tag, log, e);
            Logan.w("[W]" + log + "\n" + stackTraceOf(e), 49, new String[]{tag});
        }
    }
}
