package com.dianping.nvnetwork.cache;

/**
 * One stored response: its key, body, the wall-clock time it was stored at and its headers as a
 * JSON string.
 */
public class CacheEntry {

    public final String key;
    public final byte[] data;
    public final long time;
    public final String headers;

    public CacheEntry(String key, byte[] data, long time, String headers) {
        this.key = key;
        this.data = data;
        this.time = time;
        this.headers = headers;
    }
}
