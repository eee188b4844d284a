/*
 * Filters traffic records for the summary named "cronetSummary", forwarding only those whose
 * detail source is "cronetMetrics" to the inherited summary logic.
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

/**
 * Cronet 流量总结
 */
public class CronetSummaryTrafficTrace extends SummaryTracer {

    public CronetSummaryTrafficTrace() {
        super("cronetSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int idleDuration) {
        // Records without a detail are dropped before the source is read; TextUtils.equals treats
        // a null source as unequal rather than throwing.
        if (record.getDetail() != null && TextUtils.equals("cronetMetrics", record.getDetail().source)) {
            super.onTrafficRecord(record, idleDuration);
        }
    }
}
