package com.meituan.android.cipstorage;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The least-recently-used groups set up through CIPStorageCenter.setLRUGroup.
 */
final class LRUGroupRegistry {

    static final Map<StorageKey, StorageKey.Record> groups = new ConcurrentHashMap<>();

    private LRUGroupRegistry() {
    }

    /**
     * Marks a top-level entry of a group as used now.
     */
    static void touch(File entry) {
        entry.setLastModified(System.currentTimeMillis());
    }

    /**
     * Removes the top-level entries of each group that were not used within its maxAge.
     */
    static void evictExpired() {
        long now = System.currentTimeMillis();
        for (Map.Entry<StorageKey, StorageKey.Record> group : groups.entrySet()) {
            File[] entries = new File(PathResolver.getLRUGroupPath(group.getKey())).listFiles();
            if (entries == null || group.getValue().maxAge <= 0) {
                continue;
            }
            for (File entry : entries) {
                if (now - entry.lastModified() > group.getValue().maxAge) {
                    FileUtils.deleteExcluding(entry, null);
                    if (group.getValue().callback != null) {
                        group.getValue().callback.onEvicted(group.getKey(), entry);
                    }
                }
            }
        }
    }
}
