/*
 * Static logging helpers: debug writes to logcat only while enabled. error always writes the tag
 * and message through Logan.w at level 4, and also to logcat while enabled. Throwables are turned
 * into their stack-trace text before logging.
 */
package unnamed;

import android.util.Log;

import com.dianping.networklog.Logan;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LbLog {
    private static boolean enabled = false;
    private static boolean debugFlag = false;

    public static void debug(String tag, String msg) {
        if (enabled)
            Log.d(tag, msg);
    }

    private static String stackTraceToString(Throwable e) {
        // A null throwable yields an empty message instead of failing.
        if (e == null) return "";
        String traceStr = "";
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {

            e.printStackTrace(pw);
            pw.flush();
            traceStr = sw.toString();
            return traceStr;
        } catch (Throwable ex) {
            // If printing fails, the initial empty traceStr is returned.
            return traceStr;
        } finally {
            pw.close();
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            debug(tag, msg);
        }
        // Written regardless of enabled.
        Logan.w(tag + " -> " + msg, 4);
    }

    public static boolean isDebugFlag() {
        return debugFlag;
    }

    public static void setEnabled(boolean enabled) {
        LbLog.enabled = enabled;
    }

    public static void errorWithThrowable(String tag, Throwable e) {
        error(tag, stackTraceToString(e));
    }

    public static void logThrowable(Throwable e) {
        // Uses the fixed tag "LB".
        LbLog.errorWithThrowable("LB", e);
    }
}
