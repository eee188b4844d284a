package com.meituan.android.mrn.config.handler;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remote configs by their Horn key. The first request for a key registers for its updates; each
 * update replaces the parsed config kept for the key.
 */
public class HornConfigHandler {
    private final Map<String, JsonObject> configs = new ConcurrentHashMap<>();
    private final Map<String, Boolean> registered = new ConcurrentHashMap<>();

    /**
     * The config under hornKey as a JSON object, or null while there is none.
     */
    public JsonObject getConfig(final String hornKey) {
        if (hornKey == null) {
            return null;
        }
        if (registered.put(hornKey, Boolean.TRUE) == null) {
            update(hornKey, Horn.accessCache(hornKey));
            Horn.register(hornKey, new HornCallback() {
                @Override
                public void onChanged(boolean success, String config) {
                    if (success) {
                        update(hornKey, config);
                    }
                }
            });
        }
        return configs.get(hornKey);
    }

    private void update(String hornKey, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            if (element != null && element.isJsonObject()) {
                configs.put(hornKey, element.getAsJsonObject());
            }
        } catch (Exception ignored) {
            // Text that is no JSON object leaves the kept config as it was.
        }
    }
}
