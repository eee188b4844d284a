/*
 * Persists per-type log counts and sizes, plus a creation time, in a private SharedPreferences
 * file. Each map entry is stored as a flat int under a prefix plus its integer type, and is
 * rebuilt into a map by scanning every stored key.
 */
package com.dianping.networklog.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dianping.networklog.SharedPrefsProvider;

import java.util.HashMap;
import java.util.Map;

class LogMonitorPrefs {

    private final SharedPreferences prefs;

    public LogMonitorPrefs(Context context) {
        prefs = SharedPrefsProvider.getSharedPreferences(context, "logan_log_monitor_sp_v1", Context.MODE_PRIVATE);
    }

    /**
     * Keeps a key only if it has the prefix, its suffix parses as an int and its value is an
     * Integer; for example, "log_type_count_3" with value 7 gives 3 -> 7. Other keys are silently
     * skipped.
     */
    private Map<Integer, Integer> loadEntries(String keyPrefix) {
        Map<String, ?> all = prefs.getAll();
        if (all == null) {
            return null;
        }
        Map<Integer, Integer> entries = new HashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            if (key != null && key.startsWith(keyPrefix)) {
                try {
                    int type = Integer.parseInt(key.substring(keyPrefix.length()));
                    if (entry.getValue() instanceof Integer) {
                        entries.put(type, (Integer) entry.getValue());
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return entries;
    }

    /**
     * Types missing from the map keep their old stored values, so this merges into the stored data
     * rather than replacing it. A null map writes nothing.
     */
    private void saveEntries(String keyPrefix, Map<Integer, Integer> entries) {
        if (entries == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<Integer, Integer> entry : entries.entrySet()) {
            editor.putInt(keyPrefix + entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public long getFileCreateTime() {
        // -1 means no time has been stored yet.
        return prefs.getLong("file_create_time_day", -1L);
    }

    public void setFileCreateTime(long time) {
        prefs.edit().putLong("file_create_time_day", time).apply();
    }

    public void setTypeCounts(Map<Integer, Integer> typeCounts) {
        saveEntries("log_type_count_", typeCounts);
    }

    public Map<Integer, Integer> getTypeCounts() {
        return loadEntries("log_type_count_");
    }

    public void setTypeSizes(Map<Integer, Integer> typeSizes) {
        saveEntries("log_type_size_", typeSizes);
    }

    public Map<Integer, Integer> getTypeSizes() {
        return loadEntries("log_type_size_");
    }

    @SuppressLint("ApplySharedPref")
    public void clearAll() {
        // commit finishes the wipe before returning, unlike the asynchronous apply used elsewhere.
        prefs.edit().clear().commit();
    }
}
