/*
 * Keeps one process-wide fast-location configuration, read from a JSON string stored under
 * "fast_location_config" in shared preferences. The first getInstance call parses that string
 * once. Later, saveConfig replaces the in-memory values and stages the new string on the caller's
 * editor. Callers then ask whether a business key is enabled, whether sending out is on, and what
 * the dot delay is.
 */
package com.meituan.android.common.locate.reporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.locate.platform.logs.LocateLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class FastLocationConfig {
    //0：关闭  1：仅限bizkeys中的业务   2：全部  默认值0
    private int level = 0;

    //占位符
    private final String placeholder = "";

    //level为1时，按照","分割的合法元素集合
    private String bizKeys = "";
    //预留
    private final boolean reservedFlag = false;
    //是否对外发送
    private boolean sendOut = false;
    //发送埋点时延，默认500ms
    private long fastDotDelayTime = 500;

    /**
     * Raw JSON that was last loaded or saved; it stays "" when nothing is stored.
     */
    private String configJson = "";
    private static final String logTag = FastLocationConfig.class.getSimpleName() + " ";

    public boolean isOpenBabel() {
        return openBabel;
    }

    //是否开启巴别塔
    private boolean openBabel = true;

    private final int reserved = 0;

    private static volatile FastLocationConfig instance = null;

    /**
     * With a null context every field keeps its default, and because getInstance caches this
     * object, later calls never reload it.
     */
    private FastLocationConfig(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        SharedPreferences sharedPreferences = ConfigPreferences.getSharedPreferences(context.getApplicationContext());
        if (sharedPreferences != null) {
            loadConfig(sharedPreferences);
        }
    }

    /**
     * Double-checked locking on the volatile field; only the first call's context is ever used.
     */
    public static FastLocationConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (FastLocationConfig.class) {
                if (instance == null) {
                    instance = new FastLocationConfig(context);
                }
            }
        }
        return instance;
    }

    private void loadConfig(SharedPreferences sharedPreferences) {
        configJson = sharedPreferences.getString("fast_location_config", "");
        // Malformed JSON below is only logged, so the defaults stay in effect.
        if ("".equals(configJson)) {
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(configJson);
        } catch (JSONException e) {
            LocateLogger.log(logTag + "fast location new json exception", 3);
            return;
        }
        parseConfig(json);
    }

    private void parseConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        // An absent key gives the supplied default, which matches each field's initial value.
        level = json.optInt("level", 0);
        bizKeys = json.optString("bizkeys", "");
        sendOut = json.optBoolean("is_send_out", false);
        fastDotDelayTime = json.optLong("fast_dot_delay_time", 500);
        openBabel = json.optBoolean("is_open_babel", true);
    }

    void saveConfig(JSONObject json, SharedPreferences.Editor editor) {
        if (json == null) {
            return;
        }
        configJson = json.toString();
        parseConfig(json);
        // The in-memory values change at once; the stored string changes only when the caller
        // commits or applies the editor.
        editor.putString("fast_location_config", configJson);
    }

    public boolean isSendOut() {
        return sendOut;
    }

    public boolean isBizEnabled(String bizKey) {
        // Level 1 checks the list, level 2 allows every key, and any other value disables all
        // keys.
        if (level != 1 && level != 2) {
            return false;
        }
        if (level == 1) {
            if (TextUtils.isEmpty(bizKeys)) {
                return false;
            }
            // Wrapping both strings in commas forces a whole-element match: with bizKeys "ab,cd",
            // key "b" becomes ",b,", which is absent from ",ab,cd,".
            String temp = "," + bizKeys + ",";
            bizKey = "," + bizKey + ",";
            return temp.contains(bizKey);
        }
        return true;
    }

    public long getFastDotDelayTime() {
        return fastDotDelayTime;
    }

}
