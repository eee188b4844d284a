/*
 * Keeps one attribute map per thread. create makes a new holder and binds it to the calling
 * thread, replacing any earlier one. current returns that holder, or null after clear or before
 * create. The map is a ConcurrentHashMap, so it rejects null keys and values.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContextHolder {
    private final Map<String, Object> attributes = new ConcurrentHashMap<>();
    private static final ThreadLocal<ContextHolder> CURRENT = new ThreadLocal<>();

    public static ContextHolder create() {
        ContextHolder holder = new ContextHolder();
        CURRENT.set(holder);
        return holder;
    }

    public static ContextHolder current() {
        return CURRENT.get();
    }

    public static void clear() {
        CURRENT.remove();
    }

    @NonNull
    public Map<String, Object> getAttributes() {
        return this.attributes;
    }
}
