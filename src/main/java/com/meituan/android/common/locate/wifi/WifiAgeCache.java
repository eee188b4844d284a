/*
 * Tracks how long each Wi-Fi access point, keyed by its MAC as a long, has kept the same signal
 * level across scans. Each update builds a fresh map from the latest scan and carries over an
 * entry's timestamp only while its level is unchanged. The new map is swapped into a volatile
 * field, and lookups read the current map without taking the lock. Update times and scan size are
 * kept so a failed lookup close to an update can be reported.
 */
package com.meituan.android.common.locate.wifi;

import android.os.SystemClock;
import android.util.LongSparseArray;

import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import unnamed.GsonProvider;
import com.meituan.android.common.locate.util.MacAddressUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class WifiAgeCache {
    private static final Object instanceLock = new Object();
    private static volatile WifiAgeCache instance;
    private final Object cacheLock = new Object();
    /**
     * Replaced whole on each update rather than edited, so a reader always sees one complete map;
     * timestamps inside are elapsedRealtime values.
     */
    private volatile LongSparseArray<CacheEntry> entries = new LongSparseArray<>();
    private AtomicInteger lastUpdateCount = new AtomicInteger();
    /**
     * Wall-clock bounds of the latest merge, used only to tell whether a failed lookup fell within
     * 100 ms of one.
     */
    private AtomicLong updateEndTime = new AtomicLong();
    private AtomicLong updateStartTime = new AtomicLong();

    private static class CacheEntry {
        /**
         * False for entries built from the first scan, true once an entry was created or its level
         * changed in a later scan.
         */
        boolean dirty;
        int level;
        long timestamp;

        private CacheEntry() {
        }
    }

    private WifiAgeCache() {
    }

    /**
     * Returns milliseconds since the MAC's level last changed, or 0 when the map is empty or lacks
     * the MAC; e.g. a timestamp of 1000 at elapsedRealtime 6000 gives 5000.
     */
    private long computeAge(LongSparseArray<CacheEntry> lookupEntries, long mac) {
        CacheEntry entry;
        if (lookupEntries == null || lookupEntries.size() == 0) {
            long updateEnd = this.updateEndTime.get();
            long updateStart = this.updateStartTime.get();
            long currentTime = System.currentTimeMillis();
            // Report only when the lookup happens within 100 ms of a cache update
            if ((currentTime - updateEnd < 100 || currentTime - updateStart < 100) && this.lastUpdateCount.get() > 0) {
                SnifferReporter.report(new SnifferReporter.SnifferEvent("module_wifi_age_error", "1", "", "updateDataAfterTime:" + updateEnd + " updateDataBeforeTime:" + updateStart + " currentTime:" + currentTime));
            }
            return 0;
        }
        entry = lookupEntries.get(mac);
        if (entry != null) {
            return SystemClock.elapsedRealtime() - entry.timestamp;
        }
        // MAC absent from the latest scan: the report also carries the MAC and the whole map as
        // JSON.
        long updateEnd = this.updateEndTime.get();
        long updateStart = this.updateStartTime.get();
        long currentTime = System.currentTimeMillis();
        if ((currentTime - updateEnd < 100 || currentTime - updateStart < 100) && this.lastUpdateCount.get() > 0) {
            SnifferReporter.report(new SnifferReporter.SnifferEvent("module_wifi_age_error", "2", "", "updateDataAfterTime:" + updateEnd + " updateDataBeforeTime:" + updateStart + " currentTime:" + currentTime + " mac:" + mac + " json:" + GsonProvider.getGson().toJson(lookupEntries)));
        }
        return 0;
    }

    /**
     * MACs missing from the new scan are dropped, and an unchanged level keeps the old entry and
     * its timestamp: a point seen at -60 at 1000 and at -60 again at 5000 still ages from 1000,
     * while -65 would restart it at 5000.
     */
    private static LongSparseArray<CacheEntry> mergeScanResults(List<WifiReading> scanResults, LongSparseArray<CacheEntry> oldEntries) {
        LongSparseArray<CacheEntry> newEntries = new LongSparseArray<>();
        long now = SystemClock.elapsedRealtime();
        int size = oldEntries.size();
        Iterator<WifiReading> iterator;
        CacheEntry entry;
        WifiReading scanResult;
        long mac;
        if (size != 0) {
            iterator = scanResults.iterator();
            while (iterator.hasNext()) {
                scanResult = iterator.next();
                mac = scanResult.getMac();
                entry = oldEntries.get(mac);
                if (entry == null) {
                    entry = new CacheEntry();
                    entry.level = scanResult.getLevel();
                    entry.timestamp = now;
                    entry.dirty = true;
                } else if (entry.level != scanResult.getLevel()) {
                    entry.level = scanResult.getLevel();
                    entry.timestamp = now;
                    entry.dirty = true;
                }
                newEntries.put(mac, entry);
            }
        } else {
            // Empty old map means a first fill, so every timestamp starts now and nothing is
            // marked dirty.
            iterator = scanResults.iterator();
            while (iterator.hasNext()) {
                scanResult = iterator.next();
                entry = new CacheEntry();
                entry.level = scanResult.getLevel();
                entry.timestamp = now;
                entry.dirty = false;
                newEntries.put(scanResult.getMac(), entry);
            }
        }
        return newEntries;
    }

    public static WifiAgeCache getInstance() {
        // Double-checked locking; the volatile field publishes the built instance to threads that
        // skip the lock.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new WifiAgeCache();
                }
            }
        }
        return instance;
    }

    public final long getAgeByMac(String mac) {
        return computeAge(this.entries, MacAddressUtils.toLong(mac));
    }

    final void update(List<WifiReading> scanResults) {
        // An empty scan leaves the old map in place instead of clearing all ages.
        if (!scanResults.isEmpty()) {
            synchronized (this.cacheLock) {
                // Start is set before the swap and end after it, so a lookup racing the merge
                // falls inside the 100 ms window.
                this.updateStartTime.set(System.currentTimeMillis());
                this.lastUpdateCount.set(scanResults.size());
                this.entries = mergeScanResults(scanResults, this.entries);
                this.updateEndTime.set(System.currentTimeMillis());
            }
        }
    }
}
