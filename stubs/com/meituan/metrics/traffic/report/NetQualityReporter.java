// Stand-in for the metrics SDK's network-quality report (its upload service is not in this build):
// each report is written to Logcat.
package com.meituan.metrics.traffic.report;

import android.util.Log;

import java.util.Map;

public class NetQualityReporter {
    public static void report(Map<String, Object> detail) {
        Log.d("NetQualityReport", String.valueOf(detail));
    }
}
