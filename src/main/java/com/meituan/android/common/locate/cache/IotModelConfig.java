package com.meituan.android.common.locate.cache;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ConfigPreferences;

/**
 * Whether the IoT device model is on, read from the location SDK's configuration preferences.
 */
public class IotModelConfig {

    private IotModelConfig() {
    }

    /**
     * "enable_iot_model" of the configuration; off by default and before a context is set.
     */
    public static boolean isEnableIotModel() {
        SharedPreferences sp = ConfigPreferences.getPreferences();
        return sp != null && sp.getBoolean("enable_iot_model", false);
    }
}
