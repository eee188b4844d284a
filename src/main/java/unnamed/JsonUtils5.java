/*
 * Reads Gson trees without throwing. A parse failure gives JsonNull; a missing or mistyped member
 * gives null, an empty array or map, or the caller's default. The typed getters all go through
 * extractPrimitive, which converts a primitive according to a type code. When the conversion
 * fails, it logs the error and returns the default.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * JSON 工具类
 */
@SuppressWarnings("unchecked")
public final class JsonUtils5 {

    private static JsonParser parser;

    // type: 1 = string, 2 = int, 3 = boolean
    private static <T> T extractPrimitive(final JsonElement json, final T defaultValue, final int type) {
        // Starts as the default, so null input, a non-primitive and a failed conversion all return
        // it. For example, getInt on the primitive "abc" fails inside getAsInt, is logged, and
        // yields the default.
        T result = defaultValue;
        try {
            if (json != null && json.isJsonPrimitive()) {
                // A type code outside 1 to 3 matches no case and also leaves the default.
                switch (type) {
                    case 1:
                        result = (T) json.getAsString();
                        break;
                    case 2:
                        result = (T) Integer.valueOf(json.getAsInt());
                        break;
                    case 3:
                        result = (T) Boolean.valueOf(json.getAsBoolean());
                        break;
                }
            }
        } catch (final Exception e) {
            LogUtils4.e(e.getMessage());
        }
        return result;
    }

    public static JsonElement parseJson(final String text) {
        try {
            // Malformed text makes the parser throw, and the catch turns that into a JsonNull
            // instead of passing the exception on.
            return getParser().parse(text);
        } catch (final Exception e) {
            return new JsonNull();
        }
    }

    public static JsonParser getParser() {
        return parser == null ? new JsonParser() : parser;
    }

    public static JsonElement getMember(JsonElement json, final String memberName) {
        if (json == null) {
            return null;
        }
        // Scans the entry set in order and returns the value of the first key equal to memberName.
        // A non-object element or an absent key yields null, and so does a null memberName,
        // because equals never matches null.
        if (json.isJsonObject()) {
            final Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
            for (final Map.Entry<String, JsonElement> entry : entrySet) {
                if (entry.getKey().equals(memberName)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    public static JsonArray asJsonArray(final JsonElement json) {
        if (json != null && json.isJsonArray()) {
            return json.getAsJsonArray();
        }
        // A new empty array comes back for null or non-array input, so callers can iterate without
        // a null check.
        return new JsonArray();
    }

    public static Map<String, JsonElement> toMap(final JsonElement json) {
        // Copies the object's entries into a new HashMap; the element values are the same objects
        // as in the tree.
        final Map<String, JsonElement> map = new HashMap<>();
        if (json != null && json.isJsonObject()) {
            final JsonObject jo = json.getAsJsonObject();
            final Set<Map.Entry<String, JsonElement>> entrySet = jo.entrySet();
            for (final Map.Entry<String, JsonElement> entry : entrySet) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public static Boolean getBoolean(final JsonElement json, final boolean defaultValue) {
        return extractPrimitive(json, defaultValue, 3);
    }

    public static int getInt(final JsonElement json, final int defaultValue) {
        return extractPrimitive(json, defaultValue, 2);
    }

    /**
     * A non-string primitive comes back as its text form, for example the number 5 as "5".
     */
    public static String getString(final JsonElement json, final String defaultValue) {
        return extractPrimitive(json, defaultValue, 1);
    }
}
