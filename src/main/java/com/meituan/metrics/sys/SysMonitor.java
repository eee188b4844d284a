package com.meituan.metrics.sys;

import android.os.SystemClock;

/**
 * System-state monitor of the metrics SDK; the lifecycle tracker tells it of each activity
 * creation, and it keeps when the last one happened and how many there were.
 */
public class SysMonitor {
    private static final SysMonitor INSTANCE = new SysMonitor();

    private volatile long lastActivityCreatedTime;
    private volatile int activityCreatedCount;

    private SysMonitor() {
    }

    public static SysMonitor getInstance() {
        return INSTANCE;
    }

    /** Records an activity creation at the current elapsed-realtime clock. */
    public void notifyActivityCreated() {
        lastActivityCreatedTime = SystemClock.elapsedRealtime();
        activityCreatedCount++;
    }

    /** Elapsed-realtime milliseconds of the last activity creation, 0 before any. */
    public long getLastActivityCreatedTime() {
        return lastActivityCreatedTime;
    }

    /** How many activity creations were recorded. */
    public int getActivityCreatedCount() {
        return activityCreatedCount;
    }
}
