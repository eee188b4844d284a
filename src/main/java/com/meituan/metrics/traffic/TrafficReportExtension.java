package com.meituan.metrics.traffic;

import unnamed.KeyValueListener;

/**
 * A part of the traffic report kept apart from the traffic records themselves (such as the page
 * stacks): it records while monitoring is enabled, builds its report part, and deletes what it
 * stored for a process once reported.
 */
public abstract class TrafficReportExtension {
    private final String tag;
    private volatile boolean enabled;

    public TrafficReportExtension(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMonitoringEnabled(boolean monitoringEnabled) {
        this.enabled = monitoringEnabled;
    }

    public abstract Object buildReport(String selfProcessName, KeyValueListener listener);

    public abstract void deletePageStacks(String processName);
}
