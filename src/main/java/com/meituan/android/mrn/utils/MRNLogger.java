package com.meituan.android.mrn.utils;

import android.util.Log;

/**
 * MRN's own log: writes tagged lines to logcat and keeps the last note on where the network call
 * factory came from.
 */
public class MRNLogger {

    /**
     * Which source answered the last call-factory lookup, for example "cf1=OkHttp3CallFactory".
     */
    public static volatile String callFactoryInfo;

    private MRNLogger() {
    }

    /**
     * Writes message under tag.
     */
    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
