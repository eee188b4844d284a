/*
 * Turns the storage framework's cleaning callbacks into monitoring reports. Each override first
 * lets the base class run, then fills a fresh AIDataStorageCleanerInfo and sends it through the
 * CatMonitorManager singleton. Start and end callbacks share one event key, and over-limit
 * callbacks share another, so the numeric type field is what tells the operations apart: 0 and 1
 * for the two over-limit cases, 2 for expired-cache cleaning, 3 for data clearing and 4 for cache
 * clearing.
 */
package com.meituan.android.common.aidata.data;

import com.meituan.android.cipstorage.CIPSBusinessCleaner;
import com.meituan.android.cipstorage.ABTestConfig;
import com.meituan.android.common.aidata.monitor.CatMonitorManager;

public class AIDataStorageCleaner extends CIPSBusinessCleaner {

    static final String AIDATA_BIZ_KEY = "aidata";

    /**
     * Reports the amount removed under type 2, the same type its start callback uses, so a start
     * and end pair can be matched.
     */
    @Override
    public void onCleanExpiredCacheOver(String bizKey, ABTestConfig.CacheInfo cacheInfo, long removedSize) {
        super.onCleanExpiredCacheOver(bizKey, cacheInfo, removedSize);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = 2;
        info.removedSize = removedSize;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_end", info);
    }

    /**
     * Only ttl is set here. The other size fields stay at their field defaults in this report.
     */
    @Override
    public void onCleanExpiredCacheStart(String bizKey, ABTestConfig.CacheInfo cacheInfo, long ttl) {
        super.onCleanExpiredCacheStart(bizKey, cacheInfo, ttl);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = 2;
        info.ttl = ttl;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_start", info);
    }

    /**
     * Cache clearing reports type 4 with no size values, for both its start and its end.
     */
    @Override
    public void onClearCacheOver(String bizKey, ABTestConfig.CacheInfo cacheInfo) {
        super.onClearCacheOver(bizKey, cacheInfo);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = 4;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_end", info);
    }

    @Override
    public void onClearCacheStart(String bizKey, ABTestConfig.CacheInfo cacheInfo) {
        super.onClearCacheStart(bizKey, cacheInfo);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = 4;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_start", info);
    }

    /**
     * Data clearing uses type 3, sent under the same start and end keys as the other clear
     * operations.
     */
    @Override
    public void onClearDataOver(String bizKey, ABTestConfig.CacheInfo cacheInfo) {
        super.onClearDataOver(bizKey, cacheInfo);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = 3;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_end", info);
    }

    @Override
    public void onClearDataStart(String bizKey, ABTestConfig.CacheInfo cacheInfo) {
        super.onClearDataStart(bizKey, cacheInfo);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = 3;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_on_storage_clear_start", info);
    }


    /**
     * Records both the configured limit and the current size, while onStorageExceed sends only
     * size under the same event key.
     */
    @Override
    public void onConfigExceed(String bizKey, ABTestConfig.CacheInfo cacheInfo, long limit, long size) {
        super.onConfigExceed(bizKey, cacheInfo, limit, size);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = 0;
        info.limit = limit;
        info.size = size;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_storage_exceed", info);
    }

    /**
     * Type 1 separates this report from onConfigExceed, since both use the same event key.
     */
    @Override
    public void onStorageExceed(String bizKey, ABTestConfig.CacheInfo cacheInfo, long size) {
        super.onStorageExceed(bizKey, cacheInfo, size);
        AIDataStorageCleanerInfo info = new AIDataStorageCleanerInfo();
        info.type = 1;
        info.size = size;
        CatMonitorManager.getInstance().reportStorageCleanInfo("aidata_storage_exceed", info);
    }
}
