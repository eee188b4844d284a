/*
 * Counts only traffic whose detail source is "shark", passing it on to the SummaryTracer totals
 * under the name "sharkSummary"; records without a detail are ignored.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

public class SharkSummaryTracer extends SummaryTracer {

    public SharkSummaryTracer() {
        super("sharkSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord trafficRecord, int appState) {
        if(trafficRecord.getDetail() != null && TextUtils.equals("shark", trafficRecord.getDetail().source)) {
            super.onTrafficRecord(trafficRecord, appState);
        }
    }
}
