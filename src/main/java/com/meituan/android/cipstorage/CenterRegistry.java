package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One center per channel, and the names of every channel ever opened (kept on disk), so the
 * bulk removals also reach channels not opened in this run.
 */
final class CenterRegistry {

    private static final Map<String, CIPStorageCenter> CENTERS = new ConcurrentHashMap<>();

    private CenterRegistry() {
    }

    private static SharedPreferences channelList() {
        return CIPSMonitor.appContext.getSharedPreferences("cips_channels", Context.MODE_PRIVATE);
    }

    /**
     * The center of the channel; the mode of its first opening stays.
     */
    static synchronized CIPStorageCenter getCenter(String channel, int mode) {
        CIPStorageCenter center = CENTERS.get(channel);
        if (center == null) {
            center = new CIPStorageCenter(channel, mode);
            CENTERS.put(channel, center);
            Set<String> known = new HashSet<>(channelList().getStringSet("channels", new HashSet<>()));
            if (known.add(channel)) {
                channelList().edit().putStringSet("channels", known).apply();
            }
        }
        return center;
    }

    static synchronized Set<String> knownChannels() {
        Set<String> known = new HashSet<>(channelList().getStringSet("channels", new HashSet<>()));
        known.addAll(CENTERS.keySet());
        return known;
    }

    static void removeAllCacheObject() {
        for (String channel : knownChannels()) {
            getCenter(channel, CIPStorageCenter.MODE_MULTI_PROCESS).removeCacheObject();
        }
    }

    static void removeAllStorageObject() {
        for (String channel : knownChannels()) {
            getCenter(channel, CIPStorageCenter.MODE_MULTI_PROCESS).removeStorageObject();
        }
    }

    static void removeAllUserData() {
        for (String channel : knownChannels()) {
            getCenter(channel, CIPStorageCenter.MODE_MULTI_PROCESS).removeUserData();
        }
    }

    static void removeAllNonUserData() {
        for (String channel : knownChannels()) {
            getCenter(channel, CIPStorageCenter.MODE_MULTI_PROCESS).removeNonUserObject();
        }
    }

    static void removeAllObject() {
        for (String channel : knownChannels()) {
            getCenter(channel, CIPStorageCenter.MODE_MULTI_PROCESS).removeChannelObject();
        }
    }
}
