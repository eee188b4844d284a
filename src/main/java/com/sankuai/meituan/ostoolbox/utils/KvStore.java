/*
 * Saves booleans under string keys into one CIPStorageCenter channel, "kv_store", opened once at
 * class load with the application context.
 */
package com.sankuai.meituan.ostoolbox.utils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.meituan.ostoolbox.AppContextHolder;

public final class KvStore {
    private static final CIPStorageCenter storage = CIPStorageCenter.instance(AppContextHolder.appContext, "kv_store", 2);

    public static void saveBoolean(String key, boolean value) {
        storage.setBoolean(key, value);
    }
}
