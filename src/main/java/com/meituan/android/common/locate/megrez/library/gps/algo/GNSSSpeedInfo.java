/*
 * Mutable pair of a GPS speed and its timestamp, which GNSSModelApply compares against
 * System.currentTimeMillis() to keep samples at most 15 seconds old.
 */
package com.meituan.android.common.locate.megrez.library.gps.algo;

public class GNSSSpeedInfo {
    private double gpsspeed;
    private long timestamp;

    public GNSSSpeedInfo(double gpsspeed, long timestamp) {
        this.gpsspeed = gpsspeed;
        this.timestamp = timestamp;
    }

    public double getGpsspeed() {
        return gpsspeed;
    }

    public void setGpsspeed(double gpsspeed) {
        this.gpsspeed = gpsspeed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
