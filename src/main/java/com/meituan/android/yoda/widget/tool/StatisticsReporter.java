package com.meituan.android.yoda.widget.tool;

import com.meituan.android.yoda.monitor.log.YodaLogger;

import java.util.Map;

/**
 * Reports a face-verification event (type and value, with the page's report parameters). No
 * statistics channel for these events is stated in this tree, so this build writes them to the
 * verification log.
 */
public final class StatisticsReporter {

    private StatisticsReporter() {
    }

    public static void report(int type, int value, Map<String, Object> params) {
        YodaLogger.log("StatisticsReporter", "report type = " + type + ", value = " + value + ", params = " + params, true);
    }
}
