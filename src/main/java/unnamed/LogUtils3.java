/*
 * Logging helpers that write each message both to logcat at debug level and to Logan, where the
 * Logan copy is prefixed with the tag and the calling thread id. Error and throwable logging are
 * built on the same debug call.
 */
package unnamed;

import android.util.Log;

import com.dianping.networklog.Logan;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils3 {
    public static void logThrowable(String tag, Throwable th) {
        logError(tag, "", th);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
        Logan.w(String.format("%s %s", new Object[] { tag, formatLogMessage(message) }), 44);
    }

    public static void logError(String tag, String message, Throwable th) {
        StringBuffer stringBuffer = new StringBuffer();
        // The tab separator is added only when both a message and a stack trace exist: message
        // failed plus a trace gives failed, a tab, then the trace, while an empty message gives
        // the trace alone.
        boolean hasMessage = isNotEmpty(message);
        if (hasMessage) {
            stringBuffer.append(message);
        }
        String stackTraceString = getStackTraceString(th);
        if (isNotEmpty(stackTraceString)) {
            if (hasMessage) {
                stringBuffer.append("\t");
            }
            stringBuffer.append(stackTraceString);
        }
        logDebug(tag, stringBuffer.toString());
    }

    private static String formatLogMessage(String message) {
        return "[tid: " + Thread.currentThread().getId() + "] --> " + message;
    }

    private static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    private static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String getStackTraceString(Throwable th) {
        // A null throwable, or one whose printing throws, yields an empty string, so callers never
        // receive null.
        if (th == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            th.printStackTrace(printWriter);
            printWriter.flush();
            return stringWriter.toString();
        } catch (Throwable unused) {
            return "";
        } finally {
            printWriter.close();
        }
    }
}
