package com.sankuai.meituan.kernel.net.utils;

import android.util.Log;

/**
 * Helpers that record the network kernel's requests.
 */
public class NetRequestUtils {

    private static final String TAG = "NetRequest";

    /**
     * Writes a request's url to the log.
     */
    public static void recordUrl(String url) {
        Log.d(TAG, "request url: " + url);
    }
}
