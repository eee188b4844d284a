// Stand-in for the remote settings SDK (not served here): keeps the settings of each key in memory,
// with no server behind it, so every read answers its default.
package com.sankuai.ng.business.common.setting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class SettingManager {

    private static final SettingManager INSTANCE = new SettingManager();

    private final Map<String, JsonObject> values = new ConcurrentHashMap<>();

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a settings key; the refresh period has no effect here, as nothing is fetched.
     */
    public void register(String key, long delay, long period, TimeUnit unit) {
        values.putIfAbsent(key, new JsonObject());
    }

    /**
     * Accepts a listener of the key; no change ever arrives, as nothing is fetched.
     */
    public void addListener(String key, SettingListener listener) {
    }

    /**
     * The boolean under the field of the key, or the default when it is not set.
     */
    public boolean getBoolean(String key, String field, boolean defaultValue) {
        JsonElement value = get(key, field);
        return value != null && value.isJsonPrimitive() ? value.getAsBoolean() : defaultValue;
    }

    /**
     * The array under the field of the key, or null when it is not set.
     */
    public JsonArray getJsonArray(String key, String field) {
        JsonElement value = get(key, field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : null;
    }

    private JsonElement get(String key, String field) {
        JsonObject settings = values.get(key);
        return settings == null ? null : settings.get(field);
    }
}
