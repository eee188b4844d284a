/*
 * Holds process-wide QoS settings: a reporter that can be set only once, the report interval in
 * seconds, and listener registration forwarded to QosDispatcher.
 */
package com.sankuai.meituan.mtliveqos;

import com.sankuai.meituan.mtliveqos.common.QosDispatcher;
import com.sankuai.meituan.mtliveqos.common.QosListener;
import com.sankuai.meituan.mtliveqos.common.QosReporter;

public class QosManager {

    private static QosReporter currentReporter;
    private static boolean started;
    private static boolean enabled;
    private static int intervalSeconds = 10;

    public static synchronized void setReporter(QosReporter reporter) {
        // The first non-null reporter wins and later calls are ignored. A null passed while none
        // is set leaves the slot empty for a later call.
        if (currentReporter != null) return;
        currentReporter = reporter;
    }

    /**
     * A non-positive interval is reset to 10 seconds and stored, so a value of 0 yields 10000 ms.
     */
    public static int getIntervalMs() {
        if (intervalSeconds <= 0) {
            intervalSeconds = 10;
        }
        return intervalSeconds * 1000;
    }

    public static QosReporter getReporter() {
        return currentReporter;
    }

    public static void registerListener(String tag, QosListener listener) {
        QosDispatcher.registerListener(tag,listener);
    }
}
