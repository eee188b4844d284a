package com.meituan.android.cipstorage;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StorageListener;

/**
 * A channel's values when the key-value operators are switched off: the scope comes with each
 * call, and each scope keeps its values in the same SharedPreferences file the operators use.
 */
final class SpStorage {

    private final String channel;
    private final Map<StorageScope, StorageOperator> operators = new EnumMap<>(StorageScope.class);

    SpStorage(String channel) {
        this.channel = channel;
    }

    private synchronized StorageOperator of(StorageScope scope) {
        StorageOperator operator = operators.get(scope);
        if (operator == null) {
            operator = new KvStorageOperator(channel, scope, CIPStorageCenter.MODE_MULTI_PROCESS);
            operators.put(scope, operator);
        }
        return operator;
    }

    void setBoolean(String key, boolean value, StorageScope scope) {
        of(scope).setBoolean(key, value);
    }

    boolean getBoolean(String key, boolean defaultValue, StorageScope scope) {
        return of(scope).getBoolean(key, defaultValue);
    }

    void setInteger(String key, int value, StorageScope scope) {
        of(scope).setInteger(key, value);
    }

    int getInteger(String key, int defaultValue, StorageScope scope) {
        return of(scope).getInteger(key, defaultValue);
    }

    void setLong(String key, long value, StorageScope scope) {
        of(scope).setLong(key, value);
    }

    long getLong(String key, long defaultValue, StorageScope scope) {
        return of(scope).getLong(key, defaultValue);
    }

    void setFloat(String key, float value, StorageScope scope) {
        of(scope).setFloat(key, value);
    }

    float getFloat(String key, float defaultValue, StorageScope scope) {
        return of(scope).getFloat(key, defaultValue);
    }

    void setDouble(String key, double value, StorageScope scope) {
        of(scope).setDouble(key, value);
    }

    double getDouble(String key, double defaultValue, StorageScope scope) {
        return of(scope).getDouble(key, defaultValue);
    }

    void setString(String key, String value, StorageScope scope) {
        of(scope).setString(key, value);
    }

    String getString(String key, String defaultValue, StorageScope scope) {
        return of(scope).getString(key, defaultValue);
    }

    void setStringSet(String key, Set<String> value, StorageScope scope) {
        of(scope).setStringSet(key, value);
    }

    Set<String> getStringSet(String key, Set<String> defaultValue, StorageScope scope) {
        return of(scope).getStringSet(key, defaultValue);
    }

    boolean contains(String key, StorageScope scope) {
        return of(scope).contains(key);
    }

    void registerListener(StorageListener listener, StorageScope scope) {
        of(scope).registerListener(listener);
    }

    void unregisterListener(StorageListener listener, StorageScope scope) {
        of(scope).unregisterListener(listener);
    }

    void remove(String key, StorageScope scope) {
        of(scope).remove(key);
    }

    void clear(List<StorageScope> scopes) {
        for (StorageScope scope : scopes) {
            of(scope).clear();
        }
    }

    void removeStorageObject() {
        clear(StorageScope.storageTypes());
    }

    void removeCacheObject() {
        clear(StorageScope.cacheTypes());
    }

    void removeUserData() {
        clear(StorageScope.userTypes());
    }

    void removeNonUserObject() {
        clear(StorageScope.nonUserTypes());
    }

    void removeChannelObject() {
        clear(StorageScope.allTypes());
    }
}
