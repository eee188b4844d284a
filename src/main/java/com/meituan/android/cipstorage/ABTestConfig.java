package com.meituan.android.cipstorage;

/**
 * The storage-cleaning configuration of CIPS storage.
 */
public class ABTestConfig {

    /**
     * The cache of one business that a cleaning callback is about.
     */
    public static class CacheInfo {
    }
}
