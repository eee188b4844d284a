/*
 * JSON helpers that tolerate nulls and work on both Gson trees and org.json objects. The parse
 * methods turn a string into a Gson tree, and getValue walks a slash-separated path through either
 * kind. The typed getters call getValue and convert the node, so a bad path, wrong type or parse
 * error gives null or the caller's default. fromJson is the exception: it passes Gson's errors
 * through.
 */
package com.sankuai.android.share.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON数据解析工具类，二次封装安全解析
 *
 */
public class JsonUtils2 {

    private static final Object lock = new Object();

    public static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * 解析为JsonObject
     */
    public static JsonObject parseObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // Any parse error, or valid JSON whose root is not an object such as "[1]", is swallowed
        // and returns null.
        try {
            JsonParser parser = new JsonParser();
            return parser.parse(json).getAsJsonObject();
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * 解析为JsonArray
     */
    public static JsonArray parseArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JsonParser parser = new JsonParser();
            // A root that is not an array, such as "{}", throws inside the try and ends as null.
            return parser.parse(json).getAsJsonArray();
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * 取值，获取JSONObject中的值，path可以是/分割的路径，以获取多层的值.
     * <p>
     * 若解析失败会返回null 。<br>
     * 以下是路径举例，"error"表示获取JSONObject中的error key对应的值，<br>
     * "error/msg"表示获取JSONObject中的error key对应的JSONObject，然后从这个JSONObject继续获取msg对应的值.
     */
    public static Object getValue(Object jsonObject, String path) {
        if (jsonObject == null || path == null) {
            return null;
        }
        // Only the first segment is split off: for "error/msg/code", currentPath is "error" and
        // nextPath is "msg/code", which the recursive call splits again.
        int i = path.indexOf('/');
        String nextPath = null;
        String currentPath = path;
        if (i >= 0) {
            currentPath = path.substring(0, i);
            nextPath = path.substring(i + 1);
        }

        Object obj = null;
        try {
            if (jsonObject instanceof JSONObject) {
                if (!((JSONObject) jsonObject).has(currentPath)) {
                    return null;
                }
                obj = ((JSONObject) jsonObject).get(currentPath);
            } else if (jsonObject instanceof JsonObject) {
                if (!((JsonObject) jsonObject).has(currentPath)) {
                    return null;
                }
                obj = ((JsonObject) jsonObject).get(currentPath);
            } else if (jsonObject instanceof JSONArray) {
                // The segment must be a decimal index, so "x" or an out-of-range index throws, is
                // caught, and leaves obj null.
                int index = Integer.parseInt(currentPath);
                obj = ((JSONArray) jsonObject).get(index);
            } else if (jsonObject instanceof JsonArray) {
                int index = Integer.parseInt(currentPath);
                obj = ((JsonArray) jsonObject).get(index);
            }
        } catch (Exception e) {
            //operate safety.
        }

        // Recursion stops at the last segment or at a null step. A child that is not a container
        // makes the next call return null, and "a/" looks up the key "" in the child.
        if (obj != null && nextPath != null) {
            return getValue(obj, nextPath);
        }

        return obj;
    }

    /**
     * String takes the value.
     */
    public static String getString(Object jsonObject, String key) {
        Object obj = getValue(jsonObject, key);
        // org.json's JSONObject.NULL sentinel counts as absent, like a Gson JsonNull below.
        if (obj == null || JSONObject.NULL.equals(obj)) {
            return null;
        }
        String result = null;
        if (obj instanceof String) {
            result = (String) obj;
        } else if (obj instanceof JsonPrimitive) {
            result = ((JsonPrimitive) obj).getAsString();
        } else if (obj instanceof JsonNull) {
            result = null;
        } else {
            // Nested containers and numbers are rendered with String.valueOf, so an object comes
            // back as its JSON text.
            result = String.valueOf(obj);
        }
        return result;
    }

    /**
     * boolean takes the value.
     */
    public static boolean getBoolean(Object jsonObject, String key, boolean defaultValue) {
        Object obj = getValue(jsonObject, key);
        if (obj == null) {
            return defaultValue;
        }
        boolean result;
        if (obj instanceof Boolean) {
            result = (Boolean) obj;
        } else if (obj instanceof String) {
            if ("true".equalsIgnoreCase((String) obj)) {
                result = true;
            } else if ("false".equalsIgnoreCase((String) obj)) {
                result = false;
            } else {
                // Any other string is true unless it is "0" or empty, so "yes" gives true.
                result = !"0".equalsIgnoreCase((String) obj) && ((String) obj).length() != 0;
            }
        } else if (obj instanceof Number) {
            // Numbers are cut to int first, so 0.5 gives false and 2 gives true.
            result = ((Number) obj).intValue() != 0;
        } else if (obj instanceof JsonPrimitive) {
            try {
                // getAsBoolean parses non-boolean primitives as text, so a Gson number 1 gives
                // false here, while an org.json number 1 takes the Number branch and gives true.
                result = ((JsonPrimitive) obj).getAsBoolean();
            } catch (Exception e) {
                result = defaultValue;
            }
        } else {
            // JsonNull, JSONObject.NULL and containers fall back to defaultValue.
            result = defaultValue;
        }
        return result;
    }

    /**
     * 取JSONObject
     */
    public static JsonObject getJsonObject(Object jsonObject, String path) {
        Object obj = getValue(jsonObject, path);
        // Only a Gson JsonObject is returned; an org.json JSONObject at the path gives null.
        if (obj instanceof JsonObject) {
            return (JsonObject) obj;
        }

        return null;
    }

    /**
     * 取jsonarray
     */
    public static JsonArray getJsonArray(Object jsonObject, String path) {
        Object obj = getValue(jsonObject, path);
        // Likewise, an org.json JSONArray at the path gives null.
        if (obj instanceof JsonArray) {
            return (JsonArray) obj;
        }

        return null;
    }

}
