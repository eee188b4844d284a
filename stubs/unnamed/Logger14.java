// Stand-in for the push-service SDK's logger (not served here; callers name it in `unnamed`):
// writes to the Android log under the caller's tag.
package unnamed;

import android.util.Log;

public final class Logger14 {

    private Logger14() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
