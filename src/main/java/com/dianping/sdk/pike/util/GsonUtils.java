/*
 * Converts between JSON and objects through one shared Gson instance. That instance reads and
 * writes only @Expose-annotated fields and carries byte arrays as Base64 strings with no padding
 * or line breaks. After either conversion, an object that is a BaseComponent is handed the exact
 * JSON text through onJson.
 */
package com.dianping.sdk.pike.util;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import unnamed.BaseComponent;

public class GsonUtils {
    /**
     * Built once and shared by both helpers; Gson instances are thread-safe, so the helpers can be
     * called from any thread.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    public static <T> T fromJson(String json, Class<T> type) throws JsonSyntaxException {
        T m = gson.fromJson(json, type);
        // Gson returns null for null input, and instanceof is false for null, so no callback fires
        // then.
        if (m instanceof BaseComponent) {
            ((BaseComponent) m).onJson(json);
        }
        return m;
    }

    public static String toJson(Object object) {
        String gsonStr = gson.toJson(object);
        if (object instanceof BaseComponent) {
            ((BaseComponent) object).onJson(gsonStr);
        }
        return gsonStr;
    }


    private static class ByteArrayToBase64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Uses the same flags as serialize, so bytes written here read back unchanged.
            return Base64.decode(json.getAsString(), Base64.NO_PADDING | Base64.NO_WRAP);
        }

        @Override
        public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_PADDING | Base64.NO_WRAP));
        }
    }
}
