package com.meituan.android.common.aidata.monitor;

import com.meituan.android.common.aidata.data.AIDataStorageCleanerInfo;
import com.meituan.android.common.babel.Babel;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports AIData's monitoring events through Babel.
 */
public class CatMonitorManager {
    private static final CatMonitorManager INSTANCE = new CatMonitorManager();

    private CatMonitorManager() {
    }

    public static CatMonitorManager getInstance() {
        return INSTANCE;
    }

    /** Reports a storage-cleaning event under its name, with the fields the info holds (unset ones left out). */
    public void reportStorageCleanInfo(String event, AIDataStorageCleanerInfo info) {
        Map<String, Object> options = new HashMap<>();
        options.put("type", info.type);
        putIfSet(options, "limit", info.limit);
        putIfSet(options, "size", info.size);
        putIfSet(options, "ttl", info.ttl);
        putIfSet(options, "removedSize", info.removedSize);
        Babel.logRT(event, "", options);
    }

    private static void putIfSet(Map<String, Object> options, String key, Long value) {
        if (value != null) {
            options.put(key, value);
        }
    }
}
