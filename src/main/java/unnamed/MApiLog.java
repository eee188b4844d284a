package unnamed;

import android.util.Log;

import com.dianping.nvnetwork.Request;

import java.util.Locale;

/**
 * Mapi 日志：请求的开始、进度与结束，以及调试、警告、错误信息，写入 Logcat。
 */
public class MApiLog {

    private static final String TAG = "MApi";

    private MApiLog() {
    }

    public static void logInfo(String msg, boolean important) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * @param important whether the message matters beyond debugging; such messages go out at
     *                  info level, the others at debug level.
     */
    public static void logDebug(String msg, boolean important) {
        if (important) {
            Log.i(TAG, String.valueOf(msg));
        } else {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logWarning(String msg, boolean important) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * @param key short name of the failure, e.g. "failed.abort.request"
     */
    public static void logError(String key, String msg, Throwable throwable, boolean important) {
        Log.e(TAG, "[" + key + "] " + msg, throwable);
    }

    public static void logRequestStart(String tag, Request request) {
        Log.d(TAG, "[" + tag + "] start " + describe(request));
    }

    /**
     * @param elapsedNanos time since the request started, in nanoseconds
     */
    public static void logRequestProgress(String step, Request request, long elapsedNanos) {
        Log.d(TAG, step + " [" + formatMillis(elapsedNanos) + "ms] " + describe(request));
    }

    public static void logRequestEnd(String result, Request request) {
        Log.d(TAG, "[" + result + "] end " + describe(request));
    }

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public static String formatFloat(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** Nanoseconds as milliseconds with two decimals, e.g. 1500000 gives "1.50". */
    public static String formatMillis(long nanos) {
        return String.format(Locale.US, "%.2f", nanos / 1000000F);
    }

    private static String describe(Request request) {
        return request == null ? "null" : request.method() + " " + request.url();
    }
}
