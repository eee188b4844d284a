// Stand-in for React Native's ReactSoftException (the engine is not in this build): logs an error
// that should not crash the app.
package com.facebook.react.bridge;

import android.util.Log;

public class ReactSoftException {
    /** Logs the error under the category. */
    public static void logSoftException(String category, Throwable cause) {
        Log.e(category, "Soft exception", cause);
    }
}
