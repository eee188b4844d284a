/*
 * Keeps an in-memory list of statistics JSON records in one shared instance, guarded by a
 * read-write lock so readers can snapshot it while writers add or clear. Callers put records with
 * a non-empty cid, read them all as one JSON array, check hasData, and call clear themselves,
 * because toJsonArray removes nothing.
 */
package com.meituan.android.common.statistics.cache;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataCollector {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final List<CacheEntry> entries = new ArrayList<>();

    /**
     * Holder class delays creating the single instance until getInstance first runs, relying on
     * class initialisation for thread safety.
     */
    private static final class SingletonHolder {
        static DataCollector instance = new DataCollector((byte) 0);
    }

    DataCollector(byte b) {
        this();
    }

    private DataCollector() {
    }

    public static DataCollector getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Records with a missing or empty cid are silently dropped; duplicates are kept.
     */
    public final void put(JSONObject jSONObject) {
        String optString = jSONObject.optString("cid");
        if (TextUtils.isEmpty(optString)) {
            return;
        }
        try {
            this.lock.writeLock().lock();
            CacheEntry cacheEntry = new CacheEntry();
            cacheEntry.setCid(optString);
            cacheEntry.setData(jSONObject);
            this.entries.add(cacheEntry);
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public final JSONArray toJsonArray() {
        try {
            this.lock.readLock().lock();
            JSONArray jSONArray = new JSONArray();
            for (CacheEntry cacheEntry : this.entries) {
                // Null entries or entries without data are skipped, so the array can be shorter
                // than the list; on error null is returned, not an empty array.
                JSONObject data = cacheEntry == null ? null : cacheEntry.getData();
                if (data != null) {
                    jSONArray.put(data);
                }
            }
            return jSONArray;
        } catch (Exception e) {
            LogUtil.logE(e);
            return null;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public final boolean hasData() {
        this.lock.readLock().lock();
        try {
            return true ^ this.entries.isEmpty();
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public final void clear() {
        this.lock.writeLock().lock();
        try {
            this.entries.clear();
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
