package com.meituan.android.cipstorage;

/**
 * Where a storage value or file lives: the default place, only the app's storage area, or both.
 */
public enum StorageScope {
    DEFAULT,
    STORAGE_ONLY,
    BOTH
}
