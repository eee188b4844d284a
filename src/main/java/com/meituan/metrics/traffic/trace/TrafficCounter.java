/*
 * Accumulates totals for a series of transfers. Each transfer adds its sent bytes to firstBytes,
 * its received bytes to secondBytes and both to totalBytes, and it raises count by one.
 */
package com.meituan.metrics.traffic.trace;

class TrafficCounter {
    long totalBytes;
    long flaggedBytes;
    long unflaggedBytes;
    long secondBytes;
    long firstBytes;
    int count;

    /**
     * The first transfer is counted at construction, so a new counter already has count 1. For
     * example, 10 sent and 5 received with the flag set gives totalBytes 15 and flaggedBytes 15.
     */
    TrafficCounter(long bytesSent, long bytesReceived, boolean flag) {
        addTraffic(bytesSent, bytesReceived, flag);
    }

    /**
     * addTraffic puts the whole combined amount into exactly one of flagged or unflagged, which
     * keeps flaggedBytes plus unflaggedBytes equal to totalBytes.
     */
    void add(long bytesSent, long bytesReceived, long flagged, long unflagged) {
        totalBytes += bytesSent + bytesReceived;
        secondBytes += bytesReceived;
        firstBytes += bytesSent;
        flaggedBytes += flagged;
        unflaggedBytes += unflagged;
        ++count;
    }

    void addTraffic(long bytesSent, long bytesReceived, boolean flag) {
        // the combined bytes count either as flagged or as unflagged
        if (flag)
            add(bytesSent, bytesReceived, bytesSent + bytesReceived, 0L);
        else
            add(bytesSent, bytesReceived, 0L, bytesSent + bytesReceived);
    }
}
