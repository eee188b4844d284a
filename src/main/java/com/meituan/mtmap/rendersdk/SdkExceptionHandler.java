/*
 * Logs a throwable's message as a warning under the tag NativeMap, without rethrowing it.
 */
package com.meituan.mtmap.rendersdk;

import android.util.Log;

public class SdkExceptionHandler {

    public static void handleException(Throwable e) {
        Log.w("NativeMap", String.format("Unhandled throwable: %s", e.getMessage()));
    }
}
