/*
 * Persists daily report counters in CIPStorageCenter under the default scope, tying each value to
 * the day value from TimeUtil.getDayStartMillis(). Page counts are stored as Gson JSON under a key
 * made of a prefix plus that day value, so each day has its own key and clearStaleRecords deletes
 * the others. The total count sits under one fixed key as "day:count", and loadCount removes it
 * once the day no longer matches.
 */
package com.meituan.metrics.cache.db;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.metrics.util.TimeUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ReportCacheDb {

    public static Map<String, Integer> loadRecords(String prefix, CIPStorageCenter storage, Map<String, Integer> countsMap) {
        if (storage == null) return countsMap;
        // Only today's key is read; counts stored under earlier days' keys are ignored here.
        String countsStr = storage.getString(prefix + TimeUtil.getDayStartMillis(), "", StorageScope.DEFAULT);
        if (TextUtils.isEmpty(countsStr)) {
            return countsMap;
        }
        // Parsed into a ConcurrentHashMap, the same map type the caller starts with and keeps
        // updating.
        Map<String, Integer> counts = new GsonBuilder().enableComplexMapKeySerialization().create().fromJson(countsStr, new TypeToken<ConcurrentHashMap<String, Integer>>() {
        }.getType());
        return counts != null ? counts : countsMap;
    }

    public static int loadCount(String key, CIPStorageCenter storage) {
        String countStr = storage.getString(key, "", StorageScope.DEFAULT);
        if (!TextUtils.isEmpty(countStr)) {
            String todayTx = "" + TimeUtil.getDayStartMillis();
            // Checks only that the day value appears somewhere in the string; a stored "<day>:42"
            // yields 42, the text after the first colon.
            if (countStr.contains(todayTx)) {
                //today is the same
                try {
                    return Integer.parseInt(countStr.substring(countStr.indexOf(":") + 1));
                } catch (Exception e) {

                }
            } else {
                //not the same day, remove
                storage.remove(key, StorageScope.DEFAULT);
            }
        }
        return 0;
    }

    public static void saveCount(String key, int reportCount, CIPStorageCenter storage) {
        // Day value, colon, count: the format loadCount parses.
        storage.setString(key, TimeUtil.getDayStartMillis() + ":" + reportCount, StorageScope.DEFAULT);
    }

    public static boolean saveRecords(String key, Map<String, Integer> countsMap, CIPStorageCenter storage) {
        // Returns false without writing when there is nothing to save or no storage.
        if (countsMap == null || countsMap.size() == 0 || storage == null) return false;
        long todayDayTime = TimeUtil.getDayStartMillis();
        String countsStr = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(countsMap);
        return storage.setString(key + todayDayTime, countsStr, StorageScope.DEFAULT);
    }

    public static void clearStaleRecords(CIPStorageCenter storage) {
        if (storage == null) return;
        long todayDayTime = TimeUtil.getDayStartMillis();
        Map<String, ?> map = storage.getAll(StorageScope.DEFAULT);
        if (map != null && map.size() > 0) {
            Set<? extends String> set = map.keySet();
            Iterator<? extends String> it = set.iterator();
            String item;
            while (it.hasNext()) {
                item = it.next();
                if (!TextUtils.isEmpty(item)) {
                    // Only keys with the page-count prefix are considered; the total-count key and
                    // other entries are left alone.
                    if (item.startsWith("reportRecord_v2_")) {
                        String todayKey = "reportRecord_v2_" + todayDayTime;
                        if (!todayKey.equals(item)) {
                            storage.remove(item, StorageScope.DEFAULT);
                        }
                    }
                }
            }
        }
    }
}
