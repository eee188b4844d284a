// Stand-in for the Babel SDK's cache logger (the SDK is not in this build): writes each line to the
// Android log under the tag "Babel".
package com.dianping.babel.cache;

import android.util.Log;

/**
 * The Babel SDK's log.
 */
public final class Logger {
    private Logger() {
    }

    /**
     * Writes one info line.
     */
    public static void i(String msg) {
        Log.i("Babel", String.valueOf(msg));
    }
}
