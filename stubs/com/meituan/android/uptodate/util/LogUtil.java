// Stand-in for the upgrade SDK's log helper (com.meituan.android.uptodate.util.LogUtil): writes to the Android log.
package com.meituan.android.uptodate.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "uptodate";

    /** Logs the message. */
    public static void log(String message) {
        Log.d(TAG, message);
    }
}
