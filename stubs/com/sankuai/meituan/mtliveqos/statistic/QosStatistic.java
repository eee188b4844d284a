// Stand-in for the live-QoS SDK's QosStatistic (com.sankuai.meituan.mtliveqos.statistic, not
// served here): what a QoS report is about: stream kind, player, url, resolution and time.
package com.sankuai.meituan.mtliveqos.statistic;

import com.sankuai.meituan.mtliveqos.common.QosTypes;

public class QosStatistic {

    public QosTypes.LiveType liveType;
    public QosTypes.MetricSource metricSource;
    public QosTypes.MetricSource source;
    public String url;
    public String resolution;
    public long timestamp;
    public boolean personalCase;
}
