/*
 * Writes tagged log lines to logcat at error level only while debug output is on, and to Logan
 * whenever writeLogan is true.
 */
package com.meituan.android.yoda.monitor.log;

import android.util.Log;

import com.dianping.networklog.Logan;

public class YodaLogger {

    private static boolean debugEnabled = false;

    private static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void log(String tag, String msg, boolean writeLogan) {
        if (isDebugEnabled()) {
            Log.e("【YODA】" + tag, msg);
        }
        if (!writeLogan) {
            return;
        }
        Logan.w("【YODA】" + tag + " " + msg, 3);
    }
}
