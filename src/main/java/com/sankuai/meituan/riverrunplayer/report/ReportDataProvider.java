/*
 * Supplies the stream and device values that ReportDataAdapter forwards to the QoS reporter.
 */
package com.sankuai.meituan.riverrunplayer.report;

public interface ReportDataProvider {

    String getStreamId();

    String getPlayerVersion();

    int getNetworkType();

    String getDeviceId();
}
