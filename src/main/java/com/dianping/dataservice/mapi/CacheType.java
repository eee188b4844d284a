package com.dianping.dataservice.mapi;

/**
 * createPost always uses DISABLED. createGet uses whatever value the caller passes.
 */
public enum CacheType {
    /**
     * NO DATA CACHE, always refresh from network
     */
    DISABLED,
    NORMAL,
    /**
     *  Auto Cache hourly
     */
    HOURLY,
    /**
     * Auto Cache daily
     */
    DAILY,
    SERVICE,
    CRITICAL
}
