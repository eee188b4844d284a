package com.dianping.nvnetwork.shark.monitor;

import com.dianping.nvnetwork.shark.Clock;

class Sample {

    private double value;

    private long timestamp;

    private int type;

    /**
     * Timestamp and type are fixed at creation, so the sample keeps the channel current at that
     * moment.
     */
    public Sample(double value) {
        this.value = value;
        this.timestamp = Clock.now();
        this.type = SalesChannel.current();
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
