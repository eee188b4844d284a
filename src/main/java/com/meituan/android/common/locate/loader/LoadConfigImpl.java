package com.meituan.android.common.locate.loader;

import com.meituan.android.common.locate.LoadConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link LoadConfig} held in a map.
 */
public class LoadConfigImpl implements LoadConfig {

    private final Map<String, String> values = new HashMap<>();

    @Override
    public void set(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String get(String key) {
        return values.get(key);
    }
}
