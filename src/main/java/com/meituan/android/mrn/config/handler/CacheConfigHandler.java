package com.meituan.android.mrn.config.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.android.mrn.common.AppContext;

/**
 * Keeps the last value served for each config key, as JSON text in the app's preferences, so it
 * is still there after a restart.
 */
public class CacheConfigHandler {
    // The preferences name is this build's choice; the tree does not state it.
    private static final String PREFS_NAME = "mrn_config_cache";

    /**
     * The value kept for key, or null.
     */
    public JsonElement get(String key) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            return new JsonParser().parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps value for key; null removes it.
     */
    public void put(String key, JsonElement value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value.toString()).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
