/*
 * Static JSON helpers built around one lazily created Gson instance; they read from a stream or a
 * string and write objects out. Every method returns null for null input or when Gson throws, and
 * prints the stack trace instead of passing the error on. Callers therefore cannot tell bad input
 * apart from a null result.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class GsonUtils2 {
    /**
     * Held weakly, so the Gson can be collected when memory is short; getGson then builds a new
     * one.
     */
    private static WeakReference<Gson> gsonCache;

    public static <T> T fromStream(InputStream stream, Class<T> clz) {
        if (null == stream || null == clz) {
            return null;
        }
        try {
            // The reader is not closed here, so the caller stays responsible for closing the
            // stream.
            return getGson().fromJson(new InputStreamReader(stream), clz);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson2(String json, Type type) {
        if (json == null || type == null) {
            return null;
        }
        try {
            return getGson().fromJson(json, type);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static Gson getGson() {
        // Either a missing cache or a cleared reference leads to a new Gson, which is cached
        // again.
        Gson gson = gsonCache == null ? null : gsonCache.get();
        if (gson == null) {
            gson = new Gson();
            gsonCache = new WeakReference<>(gson);
        }
        return gson;
    }

    public static String toJson2(Object bean) {
        if (null == bean) {
            return null;
        }
        try {
            return getGson().toJson(bean);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
