package com.dianping.nvnetwork.cache;

/**
 * TimedCache applies expiry only to NORMAL, HOURLY and DAILY. CacheManager sends CRITICAL and
 * SERVICE to their own stores.
 */
public enum CacheType {
    DISABLED,

    /** use TTL 5 min cache */
    NORMAL,

    HOURLY,

    DAILY,

    SERVICE,

    CRITICAL,

    FORCE
}
