package com.sankuai.meituan.mapsdk.core.render.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named values of one render model (for example its "id"). A null value removes the key.
 */
public class RenderProperties {

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public void set(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
