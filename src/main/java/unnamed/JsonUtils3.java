package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON with one shared Gson: objects to text and back. Text that does not parse gives null. A
 * Bundle is written as its keys and values (nested Bundles and lists as objects and arrays).
 */
public final class JsonUtils3 {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Bundle.class, (JsonSerializer<Bundle>) (bundle, type, context) -> {
                JsonObject json = new JsonObject();
                for (String key : bundle.keySet()) {
                    json.add(key, context.serialize(bundle.get(key)));
                }
                return json;
            })
            .create();

    private JsonUtils3() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * The object the text holds, or null when it is empty or does not parse.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The object of the given type the text holds, or null when it is empty or does not parse.
     */
    public static Object fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.<Object>fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The type of a class, for {@link #fromJson(String, Type)}.
     */
    public static Type typeOf(Class<?> cls) {
        return TypeToken.get(cls).getType();
    }

    /**
     * The type of a list of the class, for {@link #fromJson(String, Type)}.
     */
    public static Type listTypeOf(Class<?> cls) {
        return TypeToken.getParameterized(List.class, cls).getType();
    }
}
