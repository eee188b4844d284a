/*
 * Counts toward the daily summary only those traffic records whose detail source is "pike", and
 * names the stored summary "pikeSummary".
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

/**
 * Pike流量的summary
 */
public class PikeSummaryTrace extends SummaryTrace {

    public PikeSummaryTrace() {
        super("pikeSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int bizType) {
        // A record without detail is skipped as well, so it never reaches the shared totals.
        if (record.getDetail() != null && TextUtils.equals("pike", record.getDetail().source)) {
            super.onTrafficRecord(record, bizType);
        }
    }
}
