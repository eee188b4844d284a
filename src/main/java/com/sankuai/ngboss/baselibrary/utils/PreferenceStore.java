package com.sankuai.ngboss.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import unnamed.PageNameHolder;

/**
 * Key-value settings kept on the device in a named preferences file (the app's default file
 * unless a name is given). Missing keys read as the given default, or as 0, false and "".
 */
public final class PreferenceStore {
    private static final String DEFAULT_NAME = "ngboss_preference";
    private static final Map<String, PreferenceStore> STORES = new HashMap<>();

    private final String name;

    private PreferenceStore(String name) {
        this.name = name;
    }

    /**
     * The store of the app's default file.
     */
    public static PreferenceStore getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * The store of the named file.
     */
    public static synchronized PreferenceStore getInstance(String name) {
        PreferenceStore store = STORES.get(name);
        if (store == null) {
            store = new PreferenceStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    /** Same as {@link #getInstance()}. */
    public static PreferenceStore getDefault() {
        return getInstance();
    }

    /** Same as {@link #getInstance()}. */
    public static PreferenceStore get() {
        return getInstance();
    }

    /** Same as {@link #getInstance()}. */
    public static PreferenceStore instance() {
        return getInstance();
    }

    /** Same as {@link #getInstance(String)}. */
    public static PreferenceStore getStore(String name) {
        return getInstance(name);
    }

    /** Same as {@link #getInstance(String)}. */
    public static PreferenceStore named(String name) {
        return getInstance(name);
    }

    /** Same as {@link #getInstance(String)}. */
    public static PreferenceStore of(String name) {
        return getInstance(name);
    }

    private SharedPreferences preferences() {
        return PageNameHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /** Same as {@link #getString(String)}. */
    public String get(String key) {
        return getString(key);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** Same as {@link #putInt(String, int)}. */
    public void put(String key, int value) {
        putInt(key, value);
    }

    /** Same as {@link #putLong(String, long)}. */
    public void put(String key, long value) {
        putLong(key, value);
    }

    /** Same as {@link #putBoolean(String, boolean)}. */
    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    /** Same as {@link #putString(String, String)}. */
    public void put(String key, String value) {
        putString(key, value);
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * Every key of the file with its value.
     */
    public Map<String, ?> getAll() {
        return preferences().getAll();
    }
}
