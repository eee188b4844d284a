/*
 * Counts toward the daily summary only those traffic records whose detail source is "shark", and
 * stores the summary as "sharkSummary".
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.meituan.metrics.traffic.TrafficRecord;

public class SharkSummaryTrace extends SummaryTrace{

    public SharkSummaryTrace() {
        super("sharkSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int bizType) {
        // Records with no detail, or with any other source, are dropped.
        if (record.getDetail() != null && TextUtils.equals("shark", record.getDetail().source)) {
            super.onTrafficRecord(record, bizType);
        }
    }
}
