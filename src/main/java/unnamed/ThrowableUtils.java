package unnamed;

import android.util.Log;

/**
 * Text of throwables for logs.
 */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /**
     * The throwable's stack trace as text, as {@link Log#getStackTraceString(Throwable)} gives it.
     */
    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    /**
     * The throwable's message, or "" when there is no throwable or it has no message.
     */
    public static String getMessage(Throwable throwable) {
        if (throwable == null || throwable.getMessage() == null) {
            return "";
        }
        return throwable.getMessage();
    }
}
