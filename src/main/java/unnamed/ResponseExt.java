package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra facts about a response (how it was served, timings) that interceptors attach by name.
 */
public final class ResponseExt {
    private final Map<String, Object> extras = new HashMap<>();

    private ResponseExt() {
    }

    public static ResponseExt create() {
        return new ResponseExt();
    }

    public synchronized void put(String key, Object value) {
        extras.put(key, value);
    }

    public synchronized Object get(String key) {
        return extras.get(key);
    }
}
