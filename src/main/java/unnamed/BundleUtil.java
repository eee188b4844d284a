package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts the maps that RN pages hand to native modules into plain maps, Bundles and JSON, and
 * JSON back into maps for JS.
 */
public final class BundleUtil {
    private BundleUtil() {
    }

    /** The map as JSON text (for logs); "{}" for null. */
    public static String mapToString(Map<String, Object> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }

    /** The values of the JS map as a plain map (nested maps and arrays as maps and lists); empty for null. */
    public static Map<String, Object> toMap(ReadableMap map) {
        return map == null ? new HashMap<>() : map.toHashMap();
    }

    /** The JS map as a Bundle; null for null. */
    public static Bundle toBundle(ReadableMap map) {
        return map == null ? null : Arguments.toBundle(map);
    }

    /** The JS map as JSON text; "{}" for null. */
    public static String toJsonString(ReadableMap map) {
        return mapToString(map == null ? null : map.toHashMap());
    }

    /** The JSON object as a map for JS: nested objects and arrays become maps and arrays. */
    public static WritableMap toWritableMap(JSONObject json) {
        WritableMap map = Arguments.createMap();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value == null || value == JSONObject.NULL) {
                map.putNull(key);
            } else {
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    /** The map as a map for JS: nested maps and lists become maps and arrays; empty for null. */
    public static WritableMap toWritableMap(Map<String, Object> map) {
        return toWritableMap(map == null ? null : new JSONObject(map));
    }

    /** The JSON object as a plain map (nested objects and arrays as maps and lists); null for null. */
    public static Map<String, Object> parseMeta(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, plain(json.opt(key)));
        }
        return map;
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            return parseMeta((JSONObject) value);
        } else if (value instanceof JSONArray) {
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(plain(((JSONArray) value).opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static WritableArray toWritableArray(JSONArray json) {
        WritableArray array = Arguments.createArray();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.opt(i);
            if (value instanceof JSONObject) {
                array.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                array.pushArray(toWritableArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Number) {
                array.pushDouble(((Number) value).doubleValue());
            } else if (value == null || value == JSONObject.NULL) {
                array.pushNull();
            } else {
                array.pushString(value.toString());
            }
        }
        return array;
    }
}
