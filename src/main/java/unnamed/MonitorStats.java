/*
 * Sends click and metric reports to the statistics and monitor libraries. The static block probes
 * Statistics once, and recordModelClick also rechecks Statistics.isInitialized on every call.
 * reportMetrics builds a new reporter per call from the attribute maps. getVersion prefers a
 * version set through setVersion.
 */
package unnamed;

import com.meituan.android.common.statistics.Statistics;

import java.util.Collections;
import java.util.Map;

public class MonitorStats {
    static boolean sInitialized;

    static {
        // Any Throwable from the probe, including a class that fails to load, leaves sInitialized
        // false, so later calls skip Statistics.
        try {
            Statistics.isInitialized();
            sInitialized = true;
        } catch (Throwable rt) {
            sInitialized = false;
        }
    }

    private static int sVersion;

    public static void recordModelClick(ModelClickEvent param) {
        if (sInitialized && Statistics.isInitialized()) {
            Statistics.getChannel(param.channel).writeModelClick(param.pageInfoKey, param.bid, param.valLab, param.cid);
        }
    }

    public static void reportMetrics(int type, AttributeMaps attributeMaps) {
        Map<String, Float> metrics = attributeMaps.floatAttributes;
        // Nothing is sent when there are no float metrics or no app context; string tags alone
        // never trigger a report.
        if (metrics == null || metrics.isEmpty() || AppContextHolder3.getContext() == null) {
            return;
        }
        com.dianping.monitor.impl.h metricReporter = new com.dianping.monitor.impl.h(type, AppContextHolder3.getContext());
        Map<String, String> tags = attributeMaps.stringAttributes;
        if (tags != null && !tags.isEmpty()) {
            for (String key : attributeMaps.stringAttributes.keySet()) {
                metricReporter.a(key, attributeMaps.stringAttributes.get(key));
            }
        }
        for (String key : attributeMaps.floatAttributes.keySet()) {
            metricReporter.b(key, Collections.singletonList(attributeMaps.floatAttributes.get(key)));
        }
        metricReporter.P();
    }

    public static void setVersion(int version) {
        sVersion = version;
    }

    public static int getVersion() {
        // Only a positive value from setVersion is returned. Zero, the default, or a negative
        // value falls back to the library lookup below.
        if (sVersion > 0) {
            return sVersion;
        } else {
            return com.dianping.monitor.impl.b.a();
        }
    }
}
