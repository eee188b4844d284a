package com.meituan.metrics.traffic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Finds the traffic storages (CIPStorageCenter channels) whose names start with a prefix and key.
 */
public class TrafficStorageUtils {

    /**
     * Names of the opened storage channels that start with prefix + key, or null when there are
     * none. The channel names are those the storage center lists in its "cips_channels" prefs.
     */
    public static String[] listStorageNames(String prefix, String key, Context context) {
        if (context == null) {
            return null;
        }
        String start = prefix + (key == null ? "" : key);
        SharedPreferences channels = context.getSharedPreferences("cips_channels", Context.MODE_PRIVATE);
        Set<String> known = channels.getStringSet("channels", null);
        if (known == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (String name : known) {
            if (name != null && name.startsWith(start)) {
                names.add(name);
            }
        }
        return names.isEmpty() ? null : names.toArray(new String[0]);
    }
}
