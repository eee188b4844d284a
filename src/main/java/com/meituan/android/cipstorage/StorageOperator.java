package com.meituan.android.cipstorage;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

import unnamed.StorageListener;

/**
 * Reads and writes the values of one channel in one scope.
 */
interface StorageOperator {

    boolean setBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    boolean setInteger(String key, int value);

    int getInteger(String key, int defaultValue);

    boolean setLong(String key, long value);

    long getLong(String key, long defaultValue);

    boolean setFloat(String key, float value);

    float getFloat(String key, float defaultValue);

    boolean setDouble(String key, double value);

    double getDouble(String key, double defaultValue);

    boolean setString(String key, String value);

    String getString(String key, String defaultValue);

    boolean setBytes(String key, byte[] value);

    byte[] getBytes(String key, byte[] defaultValue);

    boolean setStringSet(String key, Set<String> value);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    <T> boolean setObject(String key, T object, ObjectSerializer<T> serializer);

    <T> void setObjectAsync(String key, T object, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback);

    <T> T getObject(String key, ObjectSerializer<T> serializer, T defaultValue);

    <T> void getObjectAsync(String key, ObjectSerializer<T> serializer, AsyncResultCallback<T> callback, T defaultValue);

    /**
     * A copy of every entry; changing it does not change the store.
     */
    Map<String, ?> getAll();

    boolean contains(String key);

    void registerListener(StorageListener listener);

    void unregisterListener(StorageListener listener);

    boolean remove(String key);

    /**
     * Removes every value and the scope's files of the channel.
     */
    boolean clear();

    /**
     * Writes pending changes to disk.
     */
    void sync();

    /**
     * Bytes the values take on disk.
     */
    long getUsedSize();

    /**
     * Gives back disk space that removed values left.
     */
    void trim();

    /**
     * The values as SharedPreferences.
     */
    SharedPreferences asSharedPreferences();
}
