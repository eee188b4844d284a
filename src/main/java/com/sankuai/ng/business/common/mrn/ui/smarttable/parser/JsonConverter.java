/*
 * Converts JSON text into plain Java Lists and LinkedHashMaps. parseJson checks the first
 * character to choose between object and array, and wraps an object in a one-element list. The
 * parsed tree then goes to toMap and toList, which call each other to convert nested values.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.parser;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    public static List<Object> parseJson(String json) {
        // This stays null when the text is neither an object nor an array, or when it fails to
        // parse, so callers must handle null.
        List<Object> list = null;
        try {
            if (detectJsonType(json) == 1) {
                // 说明是对象
                Map<String, Object> map = toMap(new JSONObject(json));
                list = new ArrayList<>();
                list.add(map);

            } else if (detectJsonType(json) == 2) {
                // 说明是数组
                list = toList(new JSONArray(json));
            } else {
                Log.e("smartTable", "json异常");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 检测 JSON 类型：1 对象，2 数组，3 其他
     */
    private static int detectJsonType(String json) {
        if (TextUtils.isEmpty(json)) {
            return 3;
        }

        // Only the first character is checked, so leading whitespace gives 3: " [1]" is logged as
        // invalid and null is returned.
        String jsonFirstStr = json.substring(0, 1);

        char[] jsonChar = jsonFirstStr.toCharArray();
        char jsonSingle = jsonChar[0];
        if (jsonSingle == '{') {
            return 1;
        } else if (jsonSingle == '[') {
            return 2;
        }

        return 3;
    }

    public static Map<String, Object> toMap(JSONObject object) {
        // LinkedHashMap keeps the keys in the order that object.keys() yields them.
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();

        try {
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);

                // The JSONObject.NULL sentinel becomes Java null, so callers never see the
                // org.json marker.
                if (JSONObject.NULL.equals(value)) {
                    map.put(key, null);
                } else if (value instanceof JSONArray) {
                    map.put(key, toList((JSONArray) value));
                } else if (value instanceof JSONObject) {
                    map.put(key, toMap((JSONObject) value));
                } else {
                    map.put(key, value);
                }
            }
        } catch (JSONException e) {
            // A failure stops the loop, and the entries gathered so far are still returned.
            e.printStackTrace();
        }
        return map;
    }

    public static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                Object value = array.get(i);
                if (JSONObject.NULL.equals(value)) {
                    list.add(null);
                } else if (value instanceof JSONArray) {
                    list.add(toList((JSONArray) value));
                } else if (value instanceof JSONObject) {
                    list.add(toMap((JSONObject) value));
                } else {
                    list.add(value);
                }
            }
        } catch (JSONException e) {
            // As in toMap, elements read before the failure are kept.
            e.printStackTrace();
        }
        return list;
    }

}
