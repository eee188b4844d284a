// Stand-in for the monitoring SDK's upload address (its collecting server is not in this build).
package com.dianping.monitor.impl;

public class MonitorUrls {

    /** This build's choice: a plain local address; uploads go nowhere (see MetricDispatcher). */
    public static String getBaseUrl() {
        return "http://localhost/monitor/metric";
    }
}
