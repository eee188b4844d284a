/*
 * Counts only traffic whose detail source is "pike", passing it on to the SummaryTracer totals
 * under the name "pikeSummary"; records without a detail are ignored.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

public class PikeSummaryTracer extends SummaryTracer {

    public PikeSummaryTracer() {
        super("pikeSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord trafficRecord, int appState) {
        if (trafficRecord.getDetail() != null && TextUtils.equals("pike", trafficRecord.getDetail().source)) {
            super.onTrafficRecord(trafficRecord, appState);
        }
    }
}
