/*
 * Reads values out of JSON trees by a slash-separated path, working on both org.json nodes and
 * Gson nodes. getByPath takes one segment at a time: a key on objects, a decimal index on arrays.
 * The typed getters call it and coerce whatever it finds, falling back to a default or to null.
 * The file also parses strings into Gson trees and deserializes classes through one shared Gson
 * instance.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils2 {
    private static final Object lock = new Object();
    /**
     * A single Gson is shared by all callers; Gson instances can be used from several threads.
     */
    public static final Gson gson = new Gson();

    public static Object getByPath(Object json, String path) {
        if (json == null || path == null) {
            return null;
        }

        String next = null;
        // The path splits at its first slash only. For example, "a/0/b" looks up "a" now and
        // passes "0/b" to the recursive call.
        int sep = path.indexOf('/');
        if (sep >= 0) {
            next = path.substring(sep + 1);
            path = path.substring(0, sep);
        }

        Object obj = null;
        try {
            if (json instanceof JSONObject) {
                // A missing key gives null instead of an exception.
                if (!((JSONObject) json).has(path)) {
                    return null;
                }
                obj = ((JSONObject) json).get(path);
            } else if (json instanceof JsonObject) {
                if (!((JsonObject) json).has(path)) {
                    return null;
                }
                obj = ((JsonObject) json).get(path);
            } else if (json instanceof JSONArray) {
                // A segment that is not a number, or an index out of range, throws here. The catch
                // below absorbs it and leaves obj null. A node that is not one of the four handled
                // types also leaves obj null.
                int i = Integer.parseInt(path);
                obj = ((JSONArray) json).get(i);
            } else if (json instanceof JsonArray) {
                int i = Integer.parseInt(path);
                obj = ((JsonArray) json).get(i);
            }
        } catch (Exception e) {
        }

        // The walk recurses only while something was found. A Gson JsonNull is non-null, however,
        // so it is passed down and comes back as null at the next step.
        if (obj != null && next != null) {
            obj = getByPath(obj, next);
        }

        return obj;
    }

    public static boolean getBoolean(Object json, String path, boolean defaultValue) {
        Object value = getByPath(json, path);
        if (value == null) {
            return defaultValue;
        }

        // org.json hands back plain Boolean, Number and String values, while Gson hands back
        // JsonPrimitive, so both forms are handled.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = (String) value;
            // Strings compare without case: "true" and "false" map directly, and "0" or "" give
            // false. Any other text gives true, so "no" is true.
            if ("true".equalsIgnoreCase(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s)) {
                return false;
            }
            if ("0".equalsIgnoreCase(s) || s.length() == 0) {
                return false;
            }
            return true;
        }
        if (value instanceof Number) {
            // intValue truncates before the zero test, so 0.5 becomes 0 and gives false.
            return ((Number) value).intValue() != 0;
        }

        if (value instanceof JsonPrimitive) {
            try {
                return ((JsonPrimitive) value).getAsBoolean();
            } catch (Exception e) {
                return defaultValue;
            }
        }

        return defaultValue;
    }

    public static int getInt(Object json, String path, int defaultValue) {
        Object value = getByPath(json, path);
        if (value == null) {
            return defaultValue;
        }

        // An Integer is returned as-is. Other numbers are truncated, so 3.9 gives 3, and a long
        // beyond the int range wraps.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // The text must be a plain integer; "3.0" or " 3" throws and gives defaultValue.
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        if (value instanceof JsonPrimitive) {
            try {
                return ((JsonPrimitive) value).getAsInt();
            } catch (Exception e) {
                return defaultValue;
            }
        }

        return defaultValue;
    }

    public static JsonArray getJsonArray(Object json, String path) {
        Object value = getByPath(json, path);
        // Only Gson nodes match; an org.json JSONArray at the path yields null. getJsonObject
        // below behaves the same way for objects.
        if (value instanceof JsonArray) {
            return (JsonArray) value;
        }
        return null;
    }

    public static JsonObject getJsonObject(Object json, String path) {
        Object value = getByPath(json, path);
        if (value instanceof JsonObject) {
            return (JsonObject) value;
        }
        return null;
    }

    public static String getString(Object json, String path) {
        Object value = getByPath(json, path);
        if (value == null) {
            return null;
        }

        if (value instanceof String) {
            return (String) value;
        }
        // Gson primitives convert through getAsString, so the number 5 yields "5".
        if (value instanceof JsonPrimitive) {
            return ((JsonPrimitive) value).getAsString();
        }
        // Both libraries' JSON null markers map to null here instead of being turned into text.
        // Anything else, including whole objects and arrays, falls through to String.valueOf.
        if (value instanceof JsonNull || value == JSONObject.NULL) {
            return null;
        }
        return String.valueOf(value);
    }

    public static JsonArray parseJsonArray(String jsonString) {
        // Null or empty input gives null without calling the parser.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(jsonString);
            // getAsJsonArray throws when the top level is not an array. That failure, like
            // malformed text, is caught below and gives null.
            return element.getAsJsonArray();
        } catch (Exception e) {
            return null;
        }
    }

    public static JsonObject parseJsonObject(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(jsonString);
            // Same as parseJsonArray: a non-object top level or malformed text gives null.
            return element.getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }


    public static <T> T fromJson(String json, Class<T> cls) {
        // Unlike the parse helpers, this catches nothing, so Gson's exceptions for bad input reach
        // the caller.
        return gson.fromJson(json, cls);
    }

}
