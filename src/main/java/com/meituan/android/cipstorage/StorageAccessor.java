package com.meituan.android.cipstorage;

import java.util.Set;

/**
 * Reads a storage center's values on behalf of a business, named with each read.
 */
public class StorageAccessor {
    private final CIPStorageCenter center;

    private StorageAccessor(CIPStorageCenter center) {
        this.center = center;
    }

    /** An accessor over the storage center. */
    public static StorageAccessor of(CIPStorageCenter center) {
        return new StorageAccessor(center);
    }

    /** The string set stored under the key, or the default; biz names the business that reads it. */
    public Set<String> getStringSet(String key, Set<String> defaultValue, String biz) {
        return center.getStringSet(key, defaultValue);
    }

    /** The boolean stored under the key, or the default; biz names the business that reads it. */
    public boolean getBoolean(String key, boolean defaultValue, String biz) {
        return center.getBoolean(key, defaultValue);
    }
}
