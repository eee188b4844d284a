package com.meituan.android.cipstorage;

/**
 * A business's listener of CIPS storage cleaning, registered in the service table under its business key: told when
 * a cleaning of its cache starts and ends, and when its storage goes over a limit. The callbacks do nothing here;
 * each business reports what it needs.
 */
public abstract class CIPSBusinessCleaner {

    /** Expired entries of the cache are about to be removed; ttl is their age limit. */
    public void onCleanExpiredCacheStart(String bizKey, ABTestConfig.CacheInfo cacheInfo, long ttl) {
    }

    /** Expired entries were removed, removedSize bytes in all. */
    public void onCleanExpiredCacheOver(String bizKey, ABTestConfig.CacheInfo cacheInfo, long removedSize) {
    }

    /** The business's cache is about to be cleared. */
    public void onClearCacheStart(String bizKey, ABTestConfig.CacheInfo cacheInfo) {
    }

    /** The business's cache was cleared. */
    public void onClearCacheOver(String bizKey, ABTestConfig.CacheInfo cacheInfo) {
    }

    /** The business's data is about to be cleared. */
    public void onClearDataStart(String bizKey, ABTestConfig.CacheInfo cacheInfo) {
    }

    /** The business's data was cleared. */
    public void onClearDataOver(String bizKey, ABTestConfig.CacheInfo cacheInfo) {
    }

    /** One cache entry is larger (size bytes) than its configured limit. */
    public void onConfigExceed(String bizKey, ABTestConfig.CacheInfo cacheInfo, long limit, long size) {
    }

    /** The whole storage (size bytes) is over its limit. */
    public void onStorageExceed(String bizKey, ABTestConfig.CacheInfo cacheInfo, long size) {
    }
}
