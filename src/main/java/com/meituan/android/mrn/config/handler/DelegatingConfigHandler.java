package com.meituan.android.mrn.config.handler;

import com.google.gson.JsonElement;
import com.meituan.android.mrn.utils.config.ConfigSource;

/**
 * The cached value of one config key, read from and written to the shared cache.
 */
public class DelegatingConfigHandler implements ConfigSource {
    private final CacheConfigHandler handler;
    private final String key;

    public DelegatingConfigHandler(CacheConfigHandler handler, String key) {
        this.handler = handler;
        this.key = key;
    }

    @Override
    public JsonElement getValue() {
        return handler.get(key);
    }

    @Override
    public void putValue(JsonElement value) {
        handler.put(key, value);
    }
}
