/*
 * Abstracts a key-value store behind typed put and get pairs. Each getter takes a fallback value,
 * and each put, remove and commit returns a boolean. Objects are stored through a StringConverter.
 * contains, remove, clear, commit, flush and size act on a single key or on the store as a whole.
 */
package com.meituan.android.cipstorage;

import java.util.Map;
import java.util.Set;

import unnamed.StringConverter;

/**
 * 存储后台抽象的借口
 */
interface StorageBackend {

    Map<String, ?> getAll();

    boolean putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defValue);

    boolean putFloat(String key, float value);

    float getFloat(String key, float defValue);

    boolean putInt(String key, int value);

    int getInt(String key, int defValue);

    boolean putLong(String key, long value);

    long getLong(String key, long defValue);

    boolean putDouble(String key, double value);

    double getDouble(String key, double defValue);

    boolean putString(String key, String value);

    String getString(String key, String defValue);

    boolean putBytes(String key, byte[] value);

    byte[] getBytes(String key, byte[] defValue);

    boolean putStringSet(String key, Set<String> value);

    Set<String> getStringSet(String key, Set<String> defValue);

    <T> boolean putObject(String key, T value, StringConverter<T> converter);

    <T> T getObject(String key, StringConverter<T> converter, T defValue);

    boolean contains(String key);

    boolean remove(String key);

    void clear();

    boolean commit();

    void flush();

    long size();
}
