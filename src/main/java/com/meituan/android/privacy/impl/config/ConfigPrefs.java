package com.meituan.android.privacy.impl.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ConfigEntry;

/**
 * The privacy configs kept on the device between launches, and their (de)serialization.
 */
class ConfigPrefs {

    static final String CONFIG_SCOPE = "privacy_config";
    static final String CHANNEL = "privacy";
    private static final String KEY_LAUNCH = "additional_launch";
    private static final String KEY_NOT_REGISTERED = "not_registered";

    /** Whether the configs of a key are loaded. */
    enum Status {
        NOT_LOADED, LOADED
    }

    final Storage storage;

    ConfigPrefs(Context context) {
        storage = new Storage(context.getSharedPreferences(CONFIG_SCOPE, Context.MODE_PRIVATE));
    }

    /**
     * Returns the data the last launch stored: its launch configs, and the keys it used that had no
     * config (left unasked in this launch).
     */
    ConfigData load() {
        return new ConfigData(deserialize(storage.getBytes(KEY_LAUNCH)),
                storage.getStringSet(KEY_NOT_REGISTERED), null);
    }

    /** Returns {@code configs} as bytes for {@link #deserialize}; null if they can't be written. */
    byte[] serialize(Map<String, ConfigRegistry> configs) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ConfigRegistry.writeEntryMap(new DataOutputStream(bytes), null, configs);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /** Reads configs that {@link #serialize} wrote; an empty map for none or unreadable bytes. */
    Map<String, ConfigRegistry> deserialize(byte[] data) {
        if (data == null) {
            return Collections.emptyMap();
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int size = in.readInt();
            Map<String, ConfigRegistry> configs = new HashMap<>();
            for (int i = 0; i < size; i++) {
                String key = ConfigEntry.readString(in, null);
                ConfigRegistry registry = new ConfigRegistry();
                registry.readFrom(in, null);
                configs.put(key, registry);
            }
            return configs;
        } catch (IOException e) {
            return Collections.emptyMap();
        }
    }

    /** Bytes and string sets in the privacy config preferences. */
    static final class Storage {
        private final SharedPreferences prefs;

        Storage(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** Stores {@code value} (Base64) under {@code key}; null removes it. */
        void setBytes(String key, byte[] value) {
            if (value == null) {
                prefs.edit().remove(key).apply();
            } else {
                prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply();
            }
        }

        /** Returns the bytes stored under {@code key}, or null. */
        byte[] getBytes(String key) {
            String value = prefs.getString(key, null);
            try {
                return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        void setStringSet(String key, Set<String> value) {
            prefs.edit().putStringSet(key, new HashSet<>(value)).apply();
        }

        /** Returns a copy of the set stored under {@code key}, or an empty set. */
        Set<String> getStringSet(String key) {
            return new HashSet<>(prefs.getStringSet(key, Collections.<String>emptySet()));
        }
    }
}
