/*
 * Adds live-type and metric-source tags, taken from the statistic key, to a tag map and forwards
 * the report to QosDispatcher.
 */
package com.sankuai.meituan.mtliveqos;

import android.content.Context;

import com.sankuai.meituan.mtliveqos.common.QosDispatcher;
import com.sankuai.meituan.mtliveqos.common.QosTypes;
import com.sankuai.meituan.mtliveqos.statistic.QosEvent;
import com.sankuai.meituan.mtliveqos.statistic.QosRecord;
import com.sankuai.meituan.mtliveqos.statistic.QosStatistic;

import java.util.HashMap;
import java.util.Map;

public class QosLegacyReporter {
    /**
     * A null tag map is replaced with a new one. A non-null map is modified in place, so the
     * caller sees the two added entries. A null key throws here, because nothing catches the
     * exception.
     */
    public static void reportWithType(Context context, QosStatistic key, QosEvent event, Map<String, String> tag) {
        if (tag == null) tag = new HashMap<>();
        tag.put("MTLIVE_LIVE_TYPE", key.liveType.getValue());
        tag.put("MTLIVE_METRIC_SOURCE", key.metricSource.getValue());
        QosDispatcher.reportQosEvent(context, key,event,tag);
    }

    @Deprecated
    public static void reportMetricsLegacy(Context context, QosStatistic qosKey, Map<String, Float> metrics, Map<String, String> tag, Map<String, String> originalTags) {
        if (tag == null) {
            tag = new HashMap<>();
        }
        tag.put("MTLIVE_LIVE_TYPE", String.valueOf(qosKey.liveType.getValue()));
        tag.put("MTLIVE_METRIC_SOURCE", String.valueOf(qosKey.metricSource.getValue()));
        QosDispatcher.reportMetrics(context,qosKey,metrics,tag);
    }

    @Deprecated
    public static void reportStatisticLegacy(Context context, QosStatistic qosKey, QosRecord qosRecord, Map<String, String> originalTags) {
    }
    @Deprecated
    public static void reportBooleanLegacy(Context context, QosStatistic qosKey, QosTypes.MetricKey metricKey, boolean result, Map<String, String> tags) {
    }

    @Deprecated
    public static void reportTimedLegacy(Context context, QosStatistic qosKey, QosTypes.MetricKey metricKey, long costTimeMs, Map<String, String> tags) {
        // Creates the tag map when null, like the other reporters, and forwards the elapsed time
        // unchanged.
        if (tags == null) {
            tags = new HashMap<>();
        }
        tags.put("MTLIVE_LIVE_TYPE", String.valueOf(qosKey.liveType.getValue()));
        tags.put("MTLIVE_METRIC_SOURCE", String.valueOf(qosKey.metricSource.getValue()));
        QosDispatcher.reportTimed(context, qosKey,metricKey,costTimeMs,tags);
    }
}
