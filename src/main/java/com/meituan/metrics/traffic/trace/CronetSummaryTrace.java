/*
 * Adds a record to the inherited summary named "cronetSummary" only when the record has a detail
 * whose source is "cronetMetrics".
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

public class CronetSummaryTrace extends SummaryTrace {
    public CronetSummaryTrace() {
        super("cronetSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int consumedBytes) {
        // The detail is checked for null first, so records without one are skipped instead of
        // failing.
        if (record.getDetail() != null && TextUtils.equals("cronetMetrics", record.getDetail().source)) {
            super.onTrafficRecord(record, consumedBytes);
        }
    }
}
