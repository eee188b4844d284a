// Stand-in for the live-QoS SDK's QosDispatcher (com.sankuai.meituan.mtliveqos.common, not served
// here): the QoS service is not on this host, so each report is written to the debug log and
// goes no further; registered listeners are kept by tag.
package com.sankuai.meituan.mtliveqos.common;

import android.content.Context;
import android.util.Log;

import com.sankuai.meituan.mtliveqos.statistic.QosEvent;
import com.sankuai.meituan.mtliveqos.statistic.QosStatistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QosDispatcher {

    private static final String TAG = "QosDispatcher";
    private static final Map<String, QosListener> LISTENERS = new ConcurrentHashMap<>();

    private QosDispatcher() {
    }

    public static void registerListener(String tag, QosListener listener) {
        if (tag != null && listener != null) {
            LISTENERS.put(tag, listener);
        }
    }

    public static void reportEvent(Context context, String eventName, String reason, QosStatistic key,
            Map<String, Float> metrics, Map<String, String> tags) {
        Log.d(TAG, "event " + eventName + " " + reason + " " + metrics + " " + tags);
    }

    public static void reportStatistic(Context context, QosStatistic key, Map<String, Float> metrics,
            Map<String, String> tags) {
        Log.d(TAG, "statistic " + metrics + " " + tags);
    }

    public static void reportMapEvent(Context context, Map<String, String> map, String filterTag) {
        Log.d(TAG, "map " + filterTag + " " + map);
    }

    public static void reportQosEvent(Context context, QosStatistic key, QosEvent event, Map<String, String> tags) {
        Log.d(TAG, "qos event " + tags);
    }

    public static void reportMetrics(Context context, QosStatistic key, Map<String, Float> metrics,
            Map<String, String> tags) {
        Log.d(TAG, "metrics " + metrics + " " + tags);
    }

    public static void reportTimed(Context context, QosStatistic key, QosTypes.MetricKey metricKey, long costTimeMs,
            Map<String, String> tags) {
        Log.d(TAG, "timed " + costTimeMs + "ms " + tags);
    }
}
