package com.meituan.android.cipstorage;

import java.io.File;

/**
 * Told when an unused entry of a least-recently-used group was removed.
 */
public interface EvictionCallback {

    void onEvicted(StorageKey key, File entry);
}
