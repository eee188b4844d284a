/*
 * Static logging front that sends each debug, info, warn and error call to the installed
 * AppLogDelegate, or to android.util.Log when none is set.
 */
package unnamed;

import android.util.Log;

public class AppLogger5 {

    private static AppLogDelegate delegate = null;

    public static void debug(String tag, String message) {
        // The static field is copied into a local once. A concurrent setDelegate(null) between the
        // null check and the call therefore cannot cause a null dereference.
        AppLogDelegate delegate = AppLogger5.delegate;
        if (delegate != null) {
            delegate.d(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        AppLogDelegate delegate = AppLogger5.delegate;
        if (delegate != null) {
            delegate.e(tag, message, throwable);
        } else {
            Log.e(tag, message, throwable);
        }
    }

    public static void info(String tag, String message) {
        AppLogDelegate delegate = AppLogger5.delegate;
        if (delegate != null) {
            delegate.i(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        AppLogDelegate delegate = AppLogger5.delegate;
        if (delegate != null) {
            delegate.w(tag, message);
        } else {
            Log.w(tag, message);
        }
    }

    /**
     * Passing null brings back the android.util.Log fallback for every later call.
     */
    public static void setDelegate(AppLogDelegate delegate) {
        AppLogger5.delegate = delegate;
    }
}
