package com.sankuai.xm.base.init;

import com.sankuai.xm.base.service.ServiceManager;

import java.util.HashMap;

/**
 * Times the SDK's start: from the earliest module start recorded to the moment the last module
 * has finished its sync phase, reported once to the statistics service.
 */
final class FullFreeType {
    /** The statistics key; this build's choice, the tree names none. */
    private static final String KEY = "imsdk_init_time";

    private static long startTime = 0;
    private static boolean reported = false;

    private FullFreeType() {
    }

    static synchronized void recordStart(long time) {
        if (startTime == 0 || time < startTime) {
            startTime = time;
        }
    }

    static synchronized void recordComplete() {
        if (reported || startTime == 0) {
            return;
        }
        reported = true;
        HashMap<String, Object> values = new HashMap<>();
        values.put("duration", System.currentTimeMillis() - startTime);
        ServiceManager.getStatisticsService().report(KEY, values);
    }
}
