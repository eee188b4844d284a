package com.meituan.metrics.traffic;

import unnamed.KeyValueListener;

/**
 * One kind of traffic statistic, named by its trace name. While active it is handed the traffic
 * records; it keeps its totals, saves them per day and gives back a day's data for reporting.
 */
public abstract class TrafficTrace {
    private final String traceName;
    private volatile boolean active;

    public TrafficTrace(String traceName) {
        this.traceName = traceName;
    }

    public String getTraceName() {
        return traceName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** A record of traffic; bizType is the code the record was dispatched with. */
    public abstract void onTrafficRecord(TrafficRecord record, int bizType);

    /** The saved data of the given date; also handed to the listener as text under the trace name. */
    public abstract Object fetchTraceData(String date, KeyValueListener listener);

    /** Saves the totals held in memory. */
    public abstract void saveTraceData();

    /** Drops the saved data of the given date. */
    public abstract void clearTraceData(String date);
}
