/*
 * Static logging helpers that send single messages or key-value maps to event reporting.
 * logMessage wraps a message into a map for reportEvent, which stamps the time, converts the map
 * to JSON and passes it to two reporters. Debug printing depends on the configured reporter.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveCoreLogger {
    /**
     * False when no reporter is configured.
     */
    private static boolean isDebugMode() {
        LiveReporter reporter = LiveQosConfig.getReporter();
        return reporter != null && reporter.isDebug();
    }

    public static void logMessage(String log) {
        // Null or empty messages are dropped, so no event is sent.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        Map<String, String> logMap = new HashMap<>();
        logMap.put("logMsg", log);
        reportEvent(logMap);
    }

    /**
     * Adds logTime to the caller's map, so the map must be mutable and the caller sees the extra
     * key; any exception is caught and only printed, so reporting never fails the caller.
     */
    public static void reportEvent(Map<String, String> logMap) {
        try {
            if (isDebugMode()) {
                Log.d("LogUtils", "LiveCoreLog:" + logMap);
            }
            logMap.put("logTime", currentTimestamp());
            JSONObject obj = new JSONObject(logMap);

            LiveCommonStatistics statistics = new LiveCommonStatistics();
            statistics.c = StreamScene.UNKNOWN;
            statistics.d = PlayerType.UNKNOW;

            // Falls back to engine_selector when mtlive_event is missing or empty.
            String event = TextUtils.isEmpty(logMap.get("mtlive_event")) ?
                    "engine_selector" : logMap.get("mtlive_event");

            logTrace("LiveCoreLog", logMap.toString());
            Log.d("LiveCoreLog", "reportEvent2Es: " + obj.toString());
            EventReporter2.sendPersonalCaseEvent(AppEnvironment2.getInstance().getContext(),
                    statistics, event, obj.toString());
            StatisticReporter.report(AppEnvironment2.getInstance().getContext(), logMap, "LiveCoreLog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static void logTrace(String tag, String msg) {
        // Only queries the debug state; tag and msg are not used.
        isDebugMode();
    }
}
