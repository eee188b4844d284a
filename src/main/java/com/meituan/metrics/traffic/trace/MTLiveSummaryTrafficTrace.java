/*
 * Filters traffic records for the summary named "mtliveSummary", forwarding only those whose
 * detail source is "mtlive" to the inherited summary logic.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

/**
 * MTLive流量总结
 */
public class MTLiveSummaryTrafficTrace extends SummaryTracer {

    public MTLiveSummaryTrafficTrace() {
        super("mtliveSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int idleDuration) {
        // The match is exact and case-sensitive, so "MTLive" would not be counted; records without
        // detail are dropped.
        if (record.getDetail() != null && TextUtils.equals("mtlive", record.getDetail().source)) {
            super.onTrafficRecord(record, idleDuration);
        }
    }
}
