/*
 * Sends metric reports through the dianping MetricReporter, using the application context from
 * MapContextHolder. A report is built by adding every tag, then every value as a one-element list,
 * and is sent once. A static probe records at class load whether the Statistics library can be
 * called.
 */
package com.sankuai.meituan.mapfoundation.datacollector;

import com.dianping.monitor.impl.MetricReporter;
import com.meituan.android.common.statistics.Statistics;
import com.sankuai.meituan.mapfoundation.base.MapContextHolder;

import java.util.Collections;

public class MonitorReporter {

    // whether the statistics library is present at runtime
    static boolean statisticsAvailable;

    static {
        // When the library is absent, the call throws a Throwable such as NoClassDefFoundError,
        // which the catch turns into false.
        try {
            Statistics.isInitialized();
            statisticsAvailable = true;
        } catch (final Throwable throwable) {
            statisticsAvailable = false;
        }
    }

    // 监控渠道
    private static int reportChannel;

    public static void setReportChannel(int channel) {
        reportChannel = channel;
    }

    public static void reportMonitor(int channel, final MonitorData monitorData) {
        // Reports without values are dropped before any reporter is created, so tags alone are
        // never sent.
        if (monitorData.values == null || monitorData.values.isEmpty()) {
            return;
        }
        // Without a prior MapContextHolder.init there is no context, and the report is skipped
        // silently.
        if (MapContextHolder.getAppContext() == null) {
            return;
        }
        final MetricReporter monitor = new MetricReporter(channel, MapContextHolder.getAppContext());

        if (monitorData.tags != null && !monitorData.tags.isEmpty()) {
            for (final String key : monitorData.tags.keySet()) {
                monitor.addTag(key, monitorData.tags.get(key));
            }
        }
        for (final String key : monitorData.values.keySet()) {
            // Each metric gets a single sample: values {fps=58.0} become fps -> [58.0].
            monitor.addValues(key, Collections.singletonList(monitorData.values.get(key)));
        }
        monitor.send();
    }
}
