package unnamed;

import android.util.Log;

import com.meituan.msi.api.ApiRequest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * Log lines of the passport and face-verification modules, under the tag "LogUtil" unless one is
 * given.
 */
public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Writes a line under the given tag; {@code important} lines are written at info level.
     */
    public static void log(String tag, String msg, boolean important) {
        if (important) {
            Log.i(tag, String.valueOf(msg));
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, stackTraceOf(throwable));
    }

    /**
     * Writes a metric line: its key and value, the request's scope, name and source (when there is
     * a request), the tags and the rate it was sampled at.
     */
    public static void report(Map<String, Object> tags, ApiRequest<?> request, String key, int value, float sampleRate) {
        String api = request == null ? "" : " api=" + request.getScope() + request.getName() + " source=" + request.getSource();
        Log.i(TAG, "report " + key + "=" + value + api + " tags=" + tags + " sampleRate=" + sampleRate);
    }

    /**
     * The stack trace of a throwable as text; empty for null.
     */
    public static String stackTraceOf(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer, true));
        return writer.toString();
    }
}
