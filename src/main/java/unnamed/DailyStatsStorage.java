/*
 * Keeps per-day counters in storage keyed by the start of the current day. saveDailyCount and
 * readDailyCount keep one "dayStart:count" string under a fixed key. saveDailyMap and readDailyMap
 * store a JSON map under the key with the day start appended. Reads return 0, or the caller's
 * fallback map, when nothing exists for today. clearStaleRecords deletes each "reportRecord_v2_"
 * key other than today's.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;
import com.meituan.metrics.util.TimeUtil;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DailyStatsStorage {

	public static boolean saveDailyMap(String key, Map<String, Integer> map, CIPStorageCenter center) {
        // The day start is appended directly to the key; for example, key "k" and day start 1000
        // give "k1000". An empty or null map stores nothing and returns false.
        long level = TimeUtil.getDayStartMillis();
        if (map == null || map.size() == 0 || center == null) {
            return false;
        }
		return center.setString(key + level,
			new GsonBuilder().enableComplexMapKeySerialization().create().toJson(map), StorageScope.STORAGE_ONLY);
    }

	public static int readDailyCount(String key, CIPStorageCenter center) {
        String string = center.getString(key, "", StorageScope.STORAGE_ONLY);
		// A stored string counts as today's when the day-start digits appear anywhere in it, not
		// only before the colon.
		if (TextUtils.isEmpty(string)) {
			return 0;
		} else if (string.contains("" + TimeUtil.getDayStartMillis())) {
            try {
				// Parses the text after the first colon, so "1000:7" yields 7. Any parse failure
				// yields 0.
				return Integer.parseInt(string.substring(string.indexOf(":") + 1));
            } catch (Exception e) {
                return 0;
            }
        } else {
            // A record from an earlier day is removed, so later reads find nothing until the next
            // save.
            center.remove(key, StorageScope.STORAGE_ONLY);
            return 0;
        }
    }

	public static Map<String, Integer> readDailyMap(String key, CIPStorageCenter center, Map<String, Integer> map) {
        if (center == null) {
            return map;
        }
		String string = center.getString(key + TimeUtil.getDayStartMillis(), "", StorageScope.STORAGE_ONLY);
        if (TextUtils.isEmpty(string)) {
            return map;
        }
        Type type = new TypeToken<ConcurrentHashMap<String, Integer>>() {
        }.getType();
		// Deserialized as a ConcurrentHashMap. A stored JSON null gives null, which falls back to
		// the passed map.
		Map fromJson = new GsonBuilder().enableComplexMapKeySerialization().create().fromJson(string, type);
        return fromJson != null ? fromJson : map;
    }

	public static void clearStaleRecords(CIPStorageCenter center) {
        if (center == null) {
            return;
        }
        long dayStartMillis = TimeUtil.getDayStartMillis();
		Map all = center.getAll(StorageScope.STORAGE_ONLY);
        if (all != null && all.size() > 0) {
            Iterator it = all.keySet().iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // Only the exact key for today's day start is kept. Other prefixed keys are
                // removed, including keys for later days.
                if (!TextUtils.isEmpty(str) && str.startsWith("reportRecord_v2_") && !(("reportRecord_v2_" + dayStartMillis).equals(str))) {
					center.remove(str, StorageScope.STORAGE_ONLY);
                }
            }
        }
    }

	public static void saveDailyCount(String key, int count, CIPStorageCenter center) {
		// Overwrites any earlier value in the "dayStart:count" form that readDailyCount parses.
		center.setString(key, TimeUtil.getDayStartMillis() + ":" + count, StorageScope.STORAGE_ONLY);
    }
}
