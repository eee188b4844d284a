/*
 * Static entry points that normalize their arguments before handing reports to QosDispatcher.
 * reportEventWithMetrics and reportStatistic replace a null tag map and add live-type and
 * metric-source tags from the key. reportEvent sends empty maps with a default statistic.
 * reportMapEvent passes its map through unchanged.
 */
package com.sankuai.meituan.mtliveqos;

import android.content.Context;

import com.sankuai.meituan.mtliveqos.common.QosDispatcher;
import com.sankuai.meituan.mtliveqos.statistic.QosStatistic;

import java.util.HashMap;
import java.util.Map;

public class QosStatistics {

    /**
     * Unlike reportEventWithMetrics, this method adds no live-type or metric-source tags. It sends
     * empty metric and tag maps with a newly created statistic.
     */
    public static void reportEvent(Context context, String eventName, String reason) {
        Map<String, String> map = new HashMap<>();
        Map<String, Float> metricMap = new HashMap<>();
        QosStatistic qosMetricKey = new QosStatistic();
        QosDispatcher.reportEvent(context, eventName, reason, qosMetricKey, metricMap,map);
    }

    /**
     * Null metrics and tag maps are replaced with empty ones. qosKey must be non-null, because its
     * liveType and metricSource are read. A caller's tag map gains the two entries.
     */
    public static void reportEventWithMetrics(Context context, String eventName, String reason,
                                              QosStatistic qosKey, Map<String, Float> metrics,
                                              Map<String, String> tag) {
        if (metrics == null) metrics = new HashMap<>();
        if (tag == null) tag = new HashMap<>();
        tag.put("MTLIVE_LIVE_TYPE", String.valueOf(qosKey.liveType.getValue()));
        tag.put("MTLIVE_METRIC_SOURCE", String.valueOf(qosKey.metricSource.getValue()));
        QosDispatcher.reportEvent(context, eventName, reason, qosKey, metrics,tag);
    }

    /**
     * Only tag is replaced when null. metrics reaches the dispatcher as given, even when it is
     * null.
     */
    public static void reportStatistic(Context context, QosStatistic qosKey, Map<String, Float> metrics,
                                                        Map<String, String> tag) {
        if (tag == null) {
            tag = new HashMap<>();
        }
        tag.put("MTLIVE_LIVE_TYPE", String.valueOf(qosKey.liveType.getValue()));
        tag.put("MTLIVE_METRIC_SOURCE", String.valueOf(qosKey.metricSource.getValue()));
        QosDispatcher.reportStatistic(context,qosKey, metrics,tag);
    }

    public static void reportMapEvent(Context context, Map<String, String> map, String filterTag){
        QosDispatcher.reportMapEvent(context,map,filterTag);
    }
}
