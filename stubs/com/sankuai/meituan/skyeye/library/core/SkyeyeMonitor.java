// Stand-in for the Skyeye business-monitoring SDK (not served here): events are written to the log, not uploaded.
package com.sankuai.meituan.skyeye.library.core;

import android.util.Log;

import java.util.Map;

public class SkyeyeMonitor {

    private static final String TAG = "Skyeye";
    private static final SkyeyeMonitor INSTANCE = new SkyeyeMonitor();

    /**
     * Returns the one monitor of the process.
     */
    public static SkyeyeMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Reports that the step {@code key} of {@code event} in business {@code biz} succeeded.
     */
    public static void reportSuccess(String biz, String event, String key, Map<String, ?> extra) {
        INSTANCE.reportEvent(biz, event, key, null, extra);
    }

    /**
     * Reports an error of {@code type} in module {@code model}, described by {@code describe}.
     */
    public static void reportError(String mode, String model, String type, String describe, Map<String, ?> extra) {
        Log.w(TAG, "error " + mode + "/" + model + "/" + type + ": " + describe + " " + extra);
    }

    /**
     * Reports the outcome {@code key} of {@code event} in business {@code biz}.
     */
    public void reportEvent(String biz, String event, String key, Map<String, ?> extra) {
        reportEvent(biz, event, key, null, extra);
    }

    /**
     * Reports the outcome {@code key} of {@code event} in business {@code biz}, with a message.
     */
    public void reportEvent(String biz, String event, String key, String message, Map<String, ?> extra) {
        Log.i(TAG, biz + "/" + event + ": " + key + (message != null ? " " + message : "") + " " + extra);
    }
}
