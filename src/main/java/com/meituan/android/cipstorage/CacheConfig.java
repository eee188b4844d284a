package com.meituan.android.cipstorage;

/**
 * Remote settings for cache cleanup and usage reports. This app fetches none, so
 * CIPSMonitor.cacheConfig stays null and neither runs.
 */
final class CacheConfig {
}
