package com.sankuai.ng.component.devicesdk.util;

import com.sankuai.ng.component.devicesdk.common.KeyValueStore;
import com.sankuai.ng.component.devicesdk.factory.KeyValueStoreFactory;

/**
 * Reads and writes the SDK's saved device values (union id, device id, bound poi id, …) through the
 * store installed in {@link KeyValueStoreFactory}.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static KeyValueStore store() {
        return KeyValueStoreFactory.getStore();
    }

    /** Saves a text value under {@code key}. */
    public static void put(String key, String value) {
        store().putString2(key, value);
    }

    /** Saves a number under {@code key}. */
    public static void put(String key, int value) {
        store().putInt2(key, value);
    }

    /** Saves a flag under {@code key}. */
    public static void put(String key, boolean value) {
        store().putBoolean2(key, value);
    }

    /** Saves a text value under {@code key}; same as {@link #put(String, String)}. */
    public static void putString(String key, String value) {
        put(key, value);
    }

    /** Saves a flag under {@code key}; same as {@link #put(String, boolean)}. */
    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /** Returns the text saved under {@code key}, or {@code defaultValue} when there is none. */
    public static String get(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    /** Returns the number saved under {@code key}, or {@code defaultValue} when there is none. */
    public static int get(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    /** Removes the value saved under {@code key}. */
    public static void remove(String key) {
        store().remove2(key);
    }
}
