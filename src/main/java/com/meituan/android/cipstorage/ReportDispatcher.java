package com.meituan.android.cipstorage;

import android.util.Log;

import java.util.Map;

/**
 * Reports the disk usage of the channels. This app has no report service, so the report goes to
 * the log.
 */
final class ReportDispatcher {

    private ReportDispatcher() {
    }

    static void report(CacheConfig config, ForceReportRequest request, boolean forced) {
        boolean details = request != null && request.includeDetails;
        for (Map.Entry<String, ChannelUsage> entry : StorageScanner.collectSizes(details, null, true).entrySet()) {
            Log.i("CIPStorage", (forced ? "forced " : "") + "usage " + entry.getKey() + ": " + entry.getValue().size
                    + (details ? " " + entry.getValue().details : ""));
        }
    }
}
