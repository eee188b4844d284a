/*
 * Singleton that fans each ReportInfo2 out to up to three sinks: the statistics channel for the
 * event part, Logan for the diagnostic part and MetricReporter for the metric part. It then passes
 * the record's JSON to an optional listener. Every getInstance call re-checks whether the
 * statistics library is present and stores the answer in statisticsReady, which MapReport also
 * reads. While the flag is false, nothing is sent and no listener is kept.
 */
package com.sankuai.meituan.mapsdk.mapcore.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.monitor.impl.MetricReporter;
import com.dianping.networklog.Logan;
import com.meituan.android.common.statistics.Statistics;

import java.util.Collections;
import java.util.Map;

import com.sankuai.meituan.mapsdk.mapcore.MapSdkContext;
import com.sankuai.meituan.mapsdk.mapcore.preference.PreferenceStore;
import unnamed.EventInfo2;
import unnamed.JsonMessage;
import unnamed.MapKeyProvider;
import unnamed.MtMapLogger;
import com.sankuai.meituan.mapsdk.mapcore.report.RaptorMetrics;
import unnamed.ReportInfo2;

public class ReportDispatcher {
    /**
     * Package-private so MapReport can choose its page key format; it stays false until the first
     * getInstance call.
     */
    static boolean statisticsReady;
    private ReportListener reportListener;

    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM creates the instance once, lazily, on the first getInstance call.
         */
        private static final ReportDispatcher instance = new ReportDispatcher();
    }

    // 缺少 Statistics 依赖时调用会抛出 Error，借此判断灵犀是否集成
    public static ReportDispatcher getInstance() {
        try {
            com.meituan.android.common.statistics.Statistics.isInitialized();
            statisticsReady = true;
        } catch (Error error) {
            statisticsReady = false;
        }
        // Logs the result of the check on every call.
        MtMapLogger.logInfo("\u7075\u7280\u96c6\u6210:" + statisticsReady);
        return InstanceHolder.instance;
    }

    private ReportDispatcher() {

    }

    public void setReportListener(ReportListener reportListener) {
        // Uses the flag from the latest getInstance call; when it is false the listener is
        // dropped, not saved for later.
        if (statisticsReady) {
            this.reportListener = reportListener;
        }
    }

    public void report(ReportInfo2 reportInfo) {
        // An empty key means the event is not tied to a page.
        reportWithKey("", reportInfo);
    }


    public void reportWithKey(String key, ReportInfo2 reportInfo) {
        if (!statisticsReady) {
            return;
        }
        if (reportInfo == null) {
            return;
        }
        try {
            // The sinks run in this order inside one try block, so an exception in an earlier sink
            // skips the later ones and the listener.
            writeModelView2(key, reportInfo);

            logDiagnostic(reportInfo);

            reportMetrics(reportInfo);

            if (reportListener != null) {
                reportListener.onReport(reportInfo.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void logDiagnostic(@NonNull ReportInfo2 reportInfo) {
        JsonMessage loganInfo = reportInfo.loganInfo;
        if (loganInfo == null) {
            return;
        }
        // Skipped only when name is empty and msg is null; either one alone still logs, and a null
        // name is printed as "null".
        if (TextUtils.isEmpty(loganInfo.name) && loganInfo.msg == null) {
            return;
        }
        Logan.w("[map][" + loganInfo.name + "]" + loganInfo.msg, 3);
    }

    private void writeModelView2(String key, @NonNull ReportInfo2 reportInfo) {
        EventInfo2 oceanInfo = reportInfo.oceanInfo;
        if (oceanInfo == null) {
            return;
        }
        // An event missing any of channel, page or event id is dropped silently.
        if (TextUtils.isEmpty(oceanInfo.channelId) || TextUtils.isEmpty(oceanInfo.pageId)
                || TextUtils.isEmpty(oceanInfo.eventId)) {
            return;
        }
        if (com.meituan.android.common.statistics.Statistics.isInitialized()) {
            com.meituan.android.common.statistics.Statistics.getChannel(oceanInfo.channelId)
                    .writeModelView(key, oceanInfo.eventId, oceanInfo.extras, oceanInfo.pageId);
        }
    }

    private void reportMetrics(@NonNull ReportInfo2 reportInfo) {
        RaptorMetrics raptorInfo = reportInfo.raptorInfo;
        if (raptorInfo == null) {
            return;
        }
        Map<String, Float> mapValues = raptorInfo.values;
        // Tags alone are not sent; at least one value is required.
        if (mapValues == null || mapValues.isEmpty()) {
            return;
        }

        Context applicationContext = MapSdkContext.getContext();

        int appKey = PreferenceStore.getInstance().getAppId();
        String key = MapKeyProvider.getMapKey(applicationContext);
        if (TextUtils.isEmpty(key)) {
            key = "0";
        }
        // Example: app id 12 with an empty map key gives key "0", mapID "12_0" and appID "12".
        String mapCode = appKey + "_" + key;
        String appCode = String.valueOf(appKey);

        MetricReporter metricReporter = new MetricReporter(414, applicationContext);
        metricReporter.addTag("platform", "1")
                .addTag("mapVersion", "3.1116.6-SNAPSHOT")
                .addTag("mapID", mapCode)
                .addTag("appID", appCode)
                .addTag("mapKey", key);

        Map<String, String> mapTags = raptorInfo.tags;
        if (mapTags != null && !mapTags.isEmpty()) {
            // Caller tags are added after the fixed tags.
            for (String mapKey : raptorInfo.tags.keySet()) {
                metricReporter.addTag(mapKey, raptorInfo.tags.get(mapKey));
            }
        }

        for (String mapKey : raptorInfo.values.keySet()) {
            // Each value is sent as a one-element list.
            metricReporter.addValues(mapKey, Collections.singletonList(raptorInfo.values.get(mapKey)));
        }
        metricReporter.send();
    }
}
