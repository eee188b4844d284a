package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches of the collector's reporting, read from the location SDK's configuration preferences.
 */
public class ReporterSettings {
    private static volatile ReporterSettings instance;
    private final Context context;

    private ReporterSettings(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static ReporterSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (ReporterSettings.class) {
                if (instance == null) {
                    instance = new ReporterSettings(context);
                }
            }
        }
        return instance;
    }

    /**
     * Whether the new Wi-Fi collection strategy is on ("use_new_wifi_strategy"); off by default.
     */
    public boolean useNewWifiStrategy() {
        SharedPreferences sp = ConfigPreferences.getPreferences(context);
        return sp != null && sp.getBoolean("use_new_wifi_strategy", false);
    }
}
