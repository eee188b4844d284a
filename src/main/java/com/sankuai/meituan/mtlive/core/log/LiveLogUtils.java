/*
 * Turns a string map into one logged event. It stamps the map with the current time, serializes it
 * to JSON and sends it two ways: as a personal-case QoS event and as a map event filtered by
 * "LiveCoreLog". Logcat output happens only when QosManager has a reporter registered and that
 * reporter reports debug enabled. logMessage wraps one message under "logMsg" and goes through the
 * same path.
 */
package com.sankuai.meituan.mtlive.core.log;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.mtlive.core.LiveEngineManager;
import com.sankuai.meituan.mtliveqos.QosEventReporter;
import com.sankuai.meituan.mtliveqos.QosManager;
import com.sankuai.meituan.mtliveqos.QosStatistics;
import com.sankuai.meituan.mtliveqos.common.QosReporter;
import com.sankuai.meituan.mtliveqos.common.QosTypes;
import com.sankuai.meituan.mtliveqos.statistic.QosStatistic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveLogUtils {

    /**
     * Returns false until a reporter has been set on QosManager, so debug output stays off by
     * default.
     */
    private static boolean isLogEnabled() {
        QosReporter reporter = QosManager.getReporter();
        if (reporter == null) return false;
        return reporter.isDebugEnabled();
    }

    /**
     * Adds "logTime" to the caller's map, so the map must be mutable. Any exception is printed and
     * swallowed, including the one thrown for a null map or an immutable one.
     */
    public static void reportEvent(Map<String,String> map) {
        try {
            if (isLogEnabled()) {
                Log.d("LogUtils", "LiveCoreLog:" +  map);
            }
            map.put("logTime",currentTimeMillisString());
            // The JSON is built after "logTime" is added, so the serialized payload carries the
            // timestamp.
            JSONObject json = new JSONObject(map);

            QosStatistic statistic = new QosStatistic();
            // These UNKNOWN values become the live-type and metric-source tags downstream in
            // QosStatistics.reportEventWithMetrics.
            statistic.liveType = QosTypes.LiveType.UNKNOWN;
            statistic.metricSource = QosTypes.MetricSource.UNKNOW;

            // The event name falls back to this default unless the map holds a non-empty
            // "mtlive_event". For example, {"mtlive_event":"play_start"} is reported as
            // "play_start".
            String eventName = "engine_selector";
            if (!TextUtils.isEmpty(map.get("mtlive_event"))){
                eventName = map.get("mtlive_event");
            }

            checkLogEnabled("LiveCoreLog",map.toString());
            if (isLogEnabled()) {
                Log.d("LiveCoreLog", "reportEvent2Es: " + json.toString());
            }
            // QosEventReporter forwards this eventName as the event name and the JSON string as
            // the reason.
            QosEventReporter.reportPersonalCase(LiveEngineManager.getInstance().getAppContext(), statistic, eventName, json.toString());
            QosStatistics.reportMapEvent(LiveEngineManager.getInstance().getAppContext(), map,"LiveCoreLog");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void logMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("logMsg", message);
        reportEvent(map);
    }



    private static String currentTimeMillisString() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static void checkLogEnabled(String tag,String message) {
        isLogEnabled();
    }
}
