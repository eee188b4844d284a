/*
 * Static holder for a reporting interval in seconds and for a single QosReporter. setReporter
 * keeps the first reporter it receives and ignores later ones, and reportEvent forwards to
 * QosCommonUtils.
 */
package unnamed;

import com.meituan.android.common.horn.HornCallback;
import com.sankuai.meituan.mtliveqos.common.QosCommonUtils;
import com.sankuai.meituan.mtliveqos.common.QosReporter;

public class LiveQosConfig {
    private static int intervalSeconds = 10;
    private static QosReporter reporter;

    public static int getIntervalMillis() {
        // Fall back to the default interval when the configured value is not positive
        if (LiveQosConfig.intervalSeconds <= 0) {
            LiveQosConfig.intervalSeconds = 10;
        }
        // With the default of 10 seconds this returns 10000.
        return intervalSeconds * 1000;
    }

    /**
     * Synchronized so that two first calls made at the same time cannot both install a reporter.
     */
    public static synchronized void setReporter(QosReporter reporter) {
        if (LiveQosConfig.reporter != null) {
            return;
        }
        LiveQosConfig.reporter = reporter;
    }

    public static QosReporter getReporter() {
        return LiveQosConfig.reporter;
    }

    public static void reportEvent(String event, HornCallback data) {
        QosCommonUtils.reportEvent(event, data);
    }
}
