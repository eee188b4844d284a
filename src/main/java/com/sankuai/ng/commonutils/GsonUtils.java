/*
 * Wraps one shared Gson instance for serializing and parsing, swallowing every exception so
 * callers never see a Gson failure. toJson yields an empty string on failure, while the fromJson
 * overloads and toJsonTree yield null for failed or empty input. For the exact type Map<String,
 * Object>, parsing goes through the nested deserializer instead of Gson's default. It rebuilds the
 * tree recursively: objects become ordered maps, arrays become lists, and primitives become
 * Boolean, String or the narrowest fitting Integer, Long or Double.
 */
package com.sankuai.ng.commonutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 包含Gson常用的序列化和反序列化
 */
public final class GsonUtils {
    /**
     * Null fields are written out, malformed-but-recoverable JSON is accepted by lenient parsing,
     * and maps with object keys are written as arrays of key/value pairs rather than through the
     * key's toString.
     */
    private static final Gson GSON = new GsonBuilder()
            // 序列化null
            .serializeNulls()
            .setLenient()
            // 支持Map的key为复杂对象的形式
            .enableComplexMapKeySerialization()
            .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new MapDeserializerDoubleAsIntFix())
            .create();

    private GsonUtils() {
    }

    /**
     * Failures yield an empty string, not null, so callers cannot tell a failure from an empty
     * result by null checks.
     */
    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            return "";
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        T t = null;
        // Null or empty text, or a null target type, returns null without calling Gson.
        if (StringUtils.isEmpty(json) || typeOfT == null) {
            return t;
        }
        try {
            t = GSON.fromJson(json, typeOfT);
        } catch (Exception e) {
            //ignore
        }
        return t;
    }

    public static <T> T fromJson(String json, Class<T> tClass) {
        T t = null;
        if (StringUtils.isEmpty(json) || tClass == null) {
            return t;
        }
        try {
            t = GSON.fromJson(json, tClass);
        } catch (Exception e) {
            //ignore
        }
        return t;
    }

    public static <T> T fromJson(JsonObject jsonObject, Class<T> tClass) {
        T t = null;
        if (jsonObject == null || tClass == null) {
            return t;
        }
        try {
            t = GSON.fromJson(jsonObject, tClass);
        } catch (Exception e) {
            //ignore
        }
        return t;
    }

    /**
     * Same contract as the other overloads: a null element or class, or any parse exception, gives
     * null.
     */
    public static <T> T fromJson(JsonElement jsonElement, Class<T> tClass) {
        T t = null;
        if (jsonElement == null || tClass == null) {
            return t;
        }
        try {
            t = GSON.fromJson(jsonElement, tClass);
        } catch (Exception e) {
            //ignore
        }
        return t;
    }

    /**
     * Returns null when Gson throws.
     */
    public static JsonElement toJsonTree(Object object) {
        JsonElement jsonTree = null;
        try {
            jsonTree = GSON.toJsonTree(object);
        } catch (Exception e) {
            //ignore
        }
        return jsonTree;
    }

    private static class MapDeserializerDoubleAsIntFix implements
            JsonDeserializer<Map<String, Object>> {


        /**
         * JSON null matches none of array, object or primitive, so it converts to null; arrays
         * recurse element by element into an ArrayList.
         */
        public Object convertElement(JsonElement convert) {
            if (!convert.isJsonArray()) {
                return convert.isJsonObject() ? convertObject(
                        convert.getAsJsonObject()) : convert.isJsonPrimitive() ? getPrimitive(convert.getAsJsonPrimitive()) : null;
            }
            List<Object> data = new ArrayList<>();
            convert.getAsJsonArray().forEach(e -> data.add(convertElement(e)));
            return data;
        }


        private Object getPrimitive(JsonPrimitive primitive) {
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isString()) {
                return primitive.getAsString();
            }
            if (primitive.isNumber()) {
                Number n = primitive.getAsNumber();
                // Picks the narrowest type whose value matches exactly: 3.0 gives Integer 3;
                // 3000000000 fails the int check because intValue no longer matches, then gives
                // Long; 2.5 fails both checks and stays Double 2.5.
                if (n.doubleValue() == n.intValue()) {
                    return n.intValue();
                } else if (n.doubleValue() == n.longValue()) {
                    return n.longValue();
                } else {
                    return n.doubleValue();
                }
            }
            return null;
        }

        private Map<String, Object> convertObject(
                JsonObject objectJson) {
            // LinkedTreeMap keeps the JSON keys in their original insertion order.
            Map<String, Object> data = new LinkedTreeMap();
            for (Iterator<Map.Entry<String, JsonElement>> iterator = objectJson
                    .entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, JsonElement> entry = iterator.next();
                data.put(entry.getKey(),
                        convertElement(entry.getValue()));
            }
            return data;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Map<String, Object> deserialize(JsonElement json, Type type,
                                               JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            // If the root JSON is an array or primitive, the cast to Map throws
            // ClassCastException, which the fromJson wrappers catch, so they return null.
            return (Map<String, Object>) convertElement(json);
        }
    }
}
