/*
 * Sends a personal-case report. It tags the report with the pipeline event type, sets personalCase
 * on the statistic and passes it to QosStatistics.reportEventWithMetrics with no metrics, where
 * the live-type and metric-source tags are added.
 */
package com.sankuai.meituan.mtliveqos;

import android.content.Context;

import com.sankuai.meituan.mtliveqos.statistic.QosStatistic;

import java.util.HashMap;
import java.util.Map;

public class QosEventReporter {
    public static void reportPersonalCase(Context context, QosStatistic qosKey, String reason, String detail) {
        Map<String, String> tag = new HashMap<>();
        tag.put("PERSONAL_CASE_EVENT_TYPE", "PERSONAL_CASE_PIPELINE_TYPE");
        // The arguments shift position: reason becomes the downstream event name and detail
        // becomes the downstream reason.
        reportWithDefaults(context, qosKey, reason, detail, null, tag);
    }

    private static void reportWithDefaults(Context context, QosStatistic qosKey,
                                           String eventName, String reason,
                                           Map<String, Float> metrics, Map<String, String> tag) {
        // A null key is replaced with a new QosStatistic. A non-null key is changed in place, so
        // the caller's object keeps personalCase set afterwards.
        if (qosKey == null) qosKey = new QosStatistic();
        // marks the statistic as a personal case report
        qosKey.personalCase = true;
        QosStatistics.reportEventWithMetrics(context, eventName, reason, qosKey, metrics, tag);
    }
}
