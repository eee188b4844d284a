/*
 * Keeps a stored per-file log of when each file version was last downloaded and last deleted,
 * tagged with the framework that did it. Once per day it turns that log into a metric of how often
 * deleted files came back. recordDownloads and recordDeletes each run checkAndRotateDaily first,
 * so any report of the earlier window is computed before today's updates are written. All of them
 * share one lazily created storage instance held in a static field. Every update loads the whole
 * record map, changes it and saves it back under one key.
 */
package com.meituan.android.cipstorage;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

class CIPSReporter {

    /**
     * Cached storage handle; reportRemovedFiles reads this field directly and relies on getStorage
     * having filled it during checkAndRotateDaily.
     */
    private static CIPStorageCenter storage;

    private static CIPStorageCenter getStorage() {
        if (storage != null) {
            return storage;
        }

        // Before the monitor has a context nothing is cached, so a later call tries again.
        if (CIPSMonitor.context == null) return null;

        storage = CIPStorageCenter.instance(CIPSMonitor.context, "mtplatform_cipsMetrics");
        return storage;
    }

    synchronized void recordDownloads(Object framework, CIPSStrategy.DownloadStats stats) {

        if (!CIPSStrategy.enabled) {
            return;
        }

        // Rotation runs before loading so the daily report sees yesterday's state; it also returns
        // false when there is no storage, which keeps a null handle away from the calls below.
        if (!checkAndRotateDaily()) {
            return;
        }

        CIPStorageCenter storage = getStorage();
        long timeMs = System.currentTimeMillis();
        RecordMap records = RecordMap.load(storage);
        if (records != null && stats.files != null) {
            for (CIPSStrategy.DownloadFileInfo info : stats.files) {
                // Records are keyed per file version, e.g. name a.so and version 2 give a.so::2,
                // so each version keeps its own times.
                String key = info.fileName + "::" +info.fileVersion;
                records.updateDownload(key, framework, timeMs);
            }
            // The whole map is written back once, after all entries are updated.
            records.save(storage);
        }
    }

    synchronized void recordDeletes(Object framework, CIPSStrategy.CleanResult result) {
        if (!CIPSStrategy.enabled) {
            return;
        }

        if (!checkAndRotateDaily()) {
            return;
        }

        CIPStorageCenter storage = getStorage();
        long timeMs = System.currentTimeMillis();
        RecordMap records = RecordMap.load(storage);
        if (records != null && result.cleanedFiles != null) {
            for (CIPSStrategy.CleanFileInfo info : result.cleanedFiles) {
                String key = info.fileName + "::" +info.fileVersion;
                records.updateDelete(key, framework, timeMs);
            }
            records.save(storage);
        }
    }

    // On the first call of a new day, shifts the stored timestamps and reports the previous period.
    synchronized boolean checkAndRotateDaily() {
        CIPStorageCenter storage = getStorage();
        if (storage == null) {
            return false;
        }

        long now = System.currentTimeMillis();
        // Reads 0 when nothing has been stored yet, which falls on day 0 and so always differs
        // from today.
        long currentTimestamp = storage.getLong("rep-current-timestamp", 0);

        // Days are whole UTC days since the epoch: 90,000,000 ms and 170,000,000 ms both give day
        // 1, so a call at the second time skips rotation.
        if (currentTimestamp / 86400000L == now / 86400000L) {
            return true;
        }

        long lastTimestamp = storage.getLong("rep-last-timestamp", 0);

        // The window moves forward before reporting, so a second call on the same day stops at the
        // day check above.
        storage.setLong("rep-current-timestamp", now);
        storage.setLong("rep-last-timestamp", currentTimestamp);

        // The report gets the bounds from before the shift; on the very first rotation both are 0.
        reportRemovedFiles(lastTimestamp, currentTimestamp, now);

        return true;
    }

    private void reportRemovedFiles(long lastTimestamp, long currentTimestamp, long now) {

        // On days with reporting off the rotation has still happened, so stale entries are not
        // pruned then.
        if (!CIPSMonitor.config.isFileReportEnabled()) {
            return;
        }

        RecordMap records = RecordMap.load(storage);

        // Needs strictly increasing bounds, which fails on the first rotation where both bounds
        // are 0.
        if (records == null || !(lastTimestamp < currentTimestamp && currentTimestamp < now)) {
            return;
        }

        Counter removed = new Counter();
        Counter repeat = new Counter();

        Set<String> idsToRemove = new HashSet<>();
        for (Map.Entry<Object, RecordEntry> entry : records.entrySet()) {
            RecordEntry record = entry.getValue();
            long deleteTime = record.deleteTime;
            long downloadTime = record.downloadTime;
            // Entries with both times before the earlier bound saw no activity in the window and
            // are dropped; a never-deleted entry has delete time 0, so it goes once its download
            // ages out.
            if (deleteTime < lastTimestamp && downloadTime < lastTimestamp) {
                idsToRemove.add(String.valueOf(entry.getKey()));
            } else if (deleteTime > 0 && deleteTime > lastTimestamp){
                String f = String.valueOf(record.framework);
                removed.increment(f);
                if (downloadTime > deleteTime) {
                    repeat.increment(f);
                    idsToRemove.add(String.valueOf(entry.getKey()));
                }
            }
        }

        // Entries are removed after the loop so the map is not changed while its entries are being
        // iterated.
        if (!idsToRemove.isEmpty()) {
            for (String id : idsToRemove) {
                records.remove(id);
            }
            records.save(storage);
        }

        // Only frameworks with at least one removal are keys here, so the removed count is at
        // least 1 and the division below has a nonzero divisor.
        Set<Object> frameworks = removed.keySet();
        for (Object f : frameworks) {
            Map<String, Object> tags = new HashMap<>();
            tags.put("framework", f);
            tags.put("user_storage_type", CIPSStrategy.getStorageType());
            tags.put("auto_clean_test", CIPSStrategy.getAutoCleanTest(f));
            int r1 = 0;
            if (removed.get(f) != null) {
                r1 = removed.get(f);
            }
            tags.put("removed", r1);
            int r2 = 0;
            if (repeat.get(f) != null) {
                r2 = repeat.get(f);
            }
            tags.put("repeat", r2);

            // Share of removals that were downloaded again, e.g. 1 repeat out of 4 removals gives
            // 0.25.
            double metric = (double)r2 / r1;
            CIPSMonitor.reportMetric("cipsm.filerdr", "", metric, tags, true);
            Log.w("cipsm", "cipsm.filerdr " + metric + " " + tags);
        }
    }

    static class RecordEntry {
        /**
         * Set by the update that created the entry and kept by later updates; after loading from
         * storage it is a String, "-1" when absent.
         */
        Object framework;
        /**
         * Epoch milliseconds of the latest event; 0 means the event never happened.
         */
        long downloadTime;
        long deleteTime;

        RecordEntry(Object framework, long downloadTime, long deleteTime) {
            this.framework = framework;
            this.downloadTime = downloadTime;
            this.deleteTime = deleteTime;
        }
    }

    private static class Counter extends HashMap<Object, Integer> {
        /**
         * A missing framework starts at 1; otherwise its count goes up by 1.
         */
        void increment(Object framework) {
            if (get(framework) == null) {
                put(framework, 1);
            } else {
                put(framework, get(framework) + 1);
            }
        }
    }

    private static class RecordMap extends HashMap<Object, RecordEntry> {

        void putRecord(String fileId, Object framework, long downloadTime, long deleteTime) {
            put(fileId, new RecordEntry(framework, downloadTime, deleteTime));
        }

        /**
         * Only a new entry takes the given framework; an existing one just has its download time
         * moved.
         */
        void updateDownload(String fileId, Object framework, long downloadTime) {
            RecordEntry record = get(fileId);
            if (record == null) {
                put(fileId, new RecordEntry(framework, downloadTime, 0));
            } else {
                record.downloadTime = downloadTime;
            }
        }

        void updateDelete(String fileId, Object framework, long deleteTime) {
            RecordEntry record = get(fileId);
            if (record == null) {
                put(fileId, new RecordEntry(framework, 0, deleteTime));
            } else {
                record.deleteTime = deleteTime;
            }
        }

        static RecordMap load(CIPStorageCenter storage) {
            if (storage == null) return null;
            // The stored JSON is parsed by RecordSerializer; the empty map is the fallback value
            // passed to storage.
            return storage.getObject("rep-record", new RecordSerializer(), new RecordMap());
        }

        void save(CIPStorageCenter storage) {
            if (storage == null) return;
            storage.setObject("rep-record", this, new RecordSerializer());
        }
    }

    private static class RecordSerializer implements ObjectSerializer {

        @Override
        public Object deserializeFromString(String value) {
            return parseRecords(value);
        }

        @Override
        public String serializeAsString(Object object) {
            return serializeRecords((RecordMap) object);
        }

        public RecordMap parseRecords(String json) {

            RecordMap records = new RecordMap();
            try {
                JSONObject obj = new JSONObject(json);
                Iterator<String> fileIds = obj.keys();
                while (fileIds.hasNext()) {
                    String fileId = fileIds.next();
                    JSONObject record = obj.optJSONObject(fileId);
                    if (record != null) {
                        // A missing framework falls back to the string "-1"; a present value is
                        // kept as its string form.
                        Object framework = "-1";
                        if (record.opt("framework") != null) {
                            framework = String.valueOf(record.opt("framework"));
                        }
                        long downloadTime = record.optLong("download", 0);
                        long deleteTime = record.optLong("delete", 0);
                        records.putRecord(fileId, framework, downloadTime, deleteTime);
                    }
                }
            } catch (Exception ignore) {
            }

            // A parse error stops the loop, so the map holds only the entries read before it, or
            // none for invalid JSON; values that are not JSON objects are skipped.
            return records;
        }

        public String serializeRecords(RecordMap records) {
            JSONObject object = new JSONObject();
            Set<Map.Entry<Object, RecordEntry>> items = records.entrySet();
            for (Map.Entry<Object, RecordEntry> entry : items) {
                JSONObject obj = new JSONObject();
                RecordEntry record = entry.getValue();
                try {

                    obj.put("framework", record.framework);
                    obj.put("download", record.downloadTime);
                    obj.put("delete", record.deleteTime);
                    // Keys are written as strings; an entry that fails to serialize is left out
                    // instead of failing the whole map.
                    object.put(String.valueOf(entry.getKey()), obj);
                } catch (Exception ignore) {
                }
            }
            return object.toString();
        }
    }
}
