package unnamed;

import com.google.gson.Gson;

/**
 * Turns objects into JSON and back.
 */
public final class JsonAdapters {

    private static final Gson GSON = new Gson();

    private JsonAdapters() {
    }

    public static Object fromJson(Class<?> type, String json) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
