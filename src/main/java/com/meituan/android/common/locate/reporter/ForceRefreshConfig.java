/*
 * Holds the force-refresh switch and the start-scan retry delay as a lazily created singleton. On
 * first creation it loads stored JSON from shared preferences; saveConfig later applies a new JSON
 * object in memory and stages its text on a caller-supplied editor.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.platform.logs.FingerprintLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 强制刷新的配置，包括开关等
 */
public class ForceRefreshConfig {

    private static volatile ForceRefreshConfig instance;

    private ForceRefreshConfig(Context context) {


        // With no usable context the cached instance keeps the defaults, true and 500, until
        // saveConfig applies a new object.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }

        SharedPreferences sp = ConfigPreferences.getPreferences(context.getApplicationContext());

        if (sp != null) {
            loadConfig(sp);

        }
    }

    /**
     * Uses double-checked locking on the volatile field, and only the first call's context is
     * used.
     */
    public static ForceRefreshConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (ForceRefreshConfig.class) {
                if (instance == null) {
                    instance = new ForceRefreshConfig(context);
                }
            }
        }

        return instance;
    }

    /**
     * 强制刷新是否生效
     */
    private boolean forceFreshOpen = true;

    public boolean isForceFreshOpen() {
        return forceFreshOpen;
    }

    /**
     * start scan 重试延迟
     */
    private long scanRetryDelayTime = 500;

    public long getScanRetryDelayTime() {
        return scanRetryDelayTime;
    }

    private String configJson = "";

    private void loadConfig(SharedPreferences sp) {
        configJson = sp.getString("force_refresh_config", "");

        if ("".equals(configJson)) {
            return;
        }

        JSONObject configObj;
        try {
            configObj = new JSONObject(configJson);
        } catch (JSONException e) {
            FingerprintLogger.log("force_refresh_config new json exception", 3);
            return;
        }

        applyConfig(configObj);
    }

    private void applyConfig(JSONObject configObj) {
        if (configObj == null) {
            return;
        }

        // Absent keys keep their current value, but a present value of the wrong type yields the
        // default instead, so "abc" for the delay gives 500.
        if (configObj.has("is_open_force_fresh")) {
            forceFreshOpen = configObj.optBoolean("is_open_force_fresh", true);
        }

        if (configObj.has("start_scan_retry_delay_time")) {
            scanRetryDelayTime = configObj.optLong("start_scan_retry_delay_time", 500);
        }
    }

    void saveConfig(JSONObject optJSONObject, SharedPreferences.Editor editor) {
        if (optJSONObject == null) {
            return;
        }

        configJson = optJSONObject.toString();

        applyConfig(optJSONObject);

        // The editor is not committed here, so the caller must apply it. Keys missing from this
        // object keep their in-memory values for now but revert to defaults after a reload.
        editor.putString("force_refresh_config", configJson);
    }
}
