/*
 * Filters traffic records for the summary named "daxiangSummary", forwarding only those whose
 * detail source is "IMSocket" to the inherited summary logic.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

/**
 * 大象流量总结
 */
public class DaxiangSummaryTrafficTrace extends SummaryTracer {

    public DaxiangSummaryTrafficTrace() {
        super("daxiangSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int idleDuration) {
        // Records without a detail are skipped; any other source, or a null one, is ignored
        // without reaching the parent.
        if (record.getDetail() != null && TextUtils.equals("IMSocket", record.getDetail().source)) {
            super.onTrafficRecord(record, idleDuration);
        }
    }
}
