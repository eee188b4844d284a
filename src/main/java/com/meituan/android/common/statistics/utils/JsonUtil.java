package com.meituan.android.common.statistics.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers of the analytics code.
 */
public class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Returns the map as a JSON object, or null for a null map or one that cannot be written.
     */
    public static JSONObject mapToJSONObject(Map map) {
        if (map == null) {
            return null;
        }
        try {
            return new JSONObject(map);
        } catch (Exception e) {
            LogUtil.logE(e);
            return null;
        }
    }

    /**
     * Parses the text as a JSON object; returns the fallback when it is empty or not a JSON object.
     */
    public static JSONObject parseToJSONObject(String text, JSONObject fallback) {
        if (text == null || text.isEmpty()) {
            return fallback;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return fallback;
        }
    }
}
