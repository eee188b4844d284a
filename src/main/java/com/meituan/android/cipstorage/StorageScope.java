package com.meituan.android.cipstorage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Where a storage value or file lives: the default place, only the app's storage area, or both.
 * SELF_INFO holds a storage center's own records (its version), apart from the app's data.
 */
public enum StorageScope {
    DEFAULT,
    STORAGE_ONLY,
    BOTH,
    SELF_INFO;

    /**
     * The scopes kept in the storage area.
     */
    public static List<StorageScope> storageTypes() {
        return Collections.unmodifiableList(Arrays.asList(STORAGE_ONLY, BOTH));
    }

    /**
     * The scopes kept in the default place, which may be cleared as cache.
     */
    public static List<StorageScope> cacheTypes() {
        return Collections.unmodifiableList(Arrays.asList(DEFAULT, BOTH));
    }

    /**
     * The scopes that hold what the app stored.
     */
    public static List<StorageScope> userTypes() {
        return Collections.unmodifiableList(Arrays.asList(DEFAULT, STORAGE_ONLY, BOTH));
    }

    /**
     * The scopes that hold the center's own records.
     */
    public static List<StorageScope> nonUserTypes() {
        return Collections.singletonList(SELF_INFO);
    }

    /**
     * Every scope.
     */
    public static List<StorageScope> allTypes() {
        return Collections.unmodifiableList(Arrays.asList(values()));
    }
}
