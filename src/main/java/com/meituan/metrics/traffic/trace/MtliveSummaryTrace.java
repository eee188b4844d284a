/*
 * Adds a record to the inherited summary named "mtliveSummary" only when the record has a detail
 * whose source is "mtlive".
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

public class MtliveSummaryTrace extends SummaryTrace {
    public MtliveSummaryTrace() {
        super("mtliveSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int consumedBytes) {
        if (record.getDetail() != null && TextUtils.equals("mtlive", record.getDetail().source)) {
            super.onTrafficRecord(record, consumedBytes);
        }
    }
}
