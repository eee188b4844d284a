/*
 * Captures a single measured value together with the time and network type current at
 * construction, so later network changes never alter it.
 */
package com.dianping.nvnetwork.shark.monitor;

import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

class Sample {

    private double value;

    private long timestamp;

    private int type;

    public Sample(double value) {
        this.value = value;
        this.timestamp = NetMonitorUtils.now();
        this.type = NetMonitorUtils.getNetworkType();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
