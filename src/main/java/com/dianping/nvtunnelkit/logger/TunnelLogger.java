package com.dianping.nvtunnelkit.logger;

import android.util.Log;

/**
 * Log of the tunnel kit, written to Logcat under the caller's tag ("TunnelKit" when none is given).
 */
public class TunnelLogger {

    private static final String DEFAULT_TAG = "TunnelKit";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(Throwable t) {
        Log.e(DEFAULT_TAG, String.valueOf(t), t);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
