package unnamed;

import android.util.Log;

/**
 * Hands out the shared handler of caught page exceptions: it logs each exception under the page's
 * Activity.
 */
public final class ExceptionHandlerProvider {

    private static final ExceptionHandler HANDLER = (activity, exception) -> {
        if (exception != null) {
            Log.w("ExceptionHandler", String.valueOf(activity), exception);
        }
    };

    private ExceptionHandlerProvider() {
    }

    public static ExceptionHandler getHandler() {
        return HANDLER;
    }
}
