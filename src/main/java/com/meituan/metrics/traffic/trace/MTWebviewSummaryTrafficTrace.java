/*
 * Adds a record to the inherited summary named "mtwebviewSummary" only when the record has a
 * detail whose source is "mtWebview".
 */
package com.meituan.metrics.traffic.trace;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.metrics.traffic.TrafficRecord;

import java.util.ArrayList;

public class MTWebviewSummaryTrafficTrace extends SummaryTrace {
    private final Gson gson = new Gson();

    /**
     * Describes one resource. Its url and referer start as empty strings rather than null, and it
     * also holds a byte size, a times counter and a finished flag.
     */
    private class ResourceUnit {
        String url = "";
        String referer = "";
        long size;
        int times;
        boolean finished;
    }

    private class MTWebviewTrafficUnit {
        ArrayList<ResourceUnit> resources;
        int count;
        long total_size;
    }

    public MTWebviewSummaryTrafficTrace() {
        super("mtwebviewSummary");
    }

    @Override
    public void onTrafficRecord(TrafficRecord record, int consumedBytes) {
        // The detail is checked for null first, so records without one are skipped instead of
        // failing.
        if (record.getDetail() != null && TextUtils.equals("mtWebview", record.getDetail().source)) {
            super.onTrafficRecord(record, consumedBytes);
        }
    }

}
