package com.meituan.android.mrn.utils.config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of typed config values. Each key has a type, a default and its sources in order; the
 * first source holding a value decides, and the sources after it are handed that value to keep.
 */
public class BaseConfigManager {
    private static final Gson GSON = new Gson();

    private final Map<String, ConfigItem> items = new ConcurrentHashMap<>();

    /**
     * Plain options: no suffix and no tag.
     */
    public static ConfigParams createConfigParams() {
        return new ConfigParams();
    }

    /**
     * Registers key with its type, default value and sources; registering a key again replaces
     * the earlier entry.
     */
    public void register(String key, String version, Type type, Object defaultValue, List<ConfigSource> sources,
                         ConfigParams params) {
        items.put(key, new ConfigItem(version, type, defaultValue, sources, params));
    }

    /**
     * The value of key as its registered type: from the first source that has one, else the
     * default. Null for a key never registered.
     */
    public Object getValue(String key) {
        ConfigItem item = items.get(key);
        if (item == null) {
            return null;
        }
        List<ConfigSource> sources = item.sources;
        for (int i = 0; i < sources.size(); i++) {
            JsonElement value = sources.get(i).getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            Object result;
            try {
                result = GSON.fromJson(value, item.type);
            } catch (Exception e) {
                continue;
            }
            if (result == null) {
                continue;
            }
            for (int j = i + 1; j < sources.size(); j++) {
                sources.get(j).putValue(value);
            }
            return result;
        }
        return item.defaultValue;
    }

    private static final class ConfigItem {
        final String version;
        final Type type;
        final Object defaultValue;
        final List<ConfigSource> sources;
        final ConfigParams params;

        ConfigItem(String version, Type type, Object defaultValue, List<ConfigSource> sources, ConfigParams params) {
            this.version = version;
            this.type = type;
            this.defaultValue = defaultValue;
            this.sources = sources;
            this.params = params;
        }
    }
}
