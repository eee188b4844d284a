package com.meituan.android.common.metricx.utils;

import unnamed.LogUtils4;

/**
 * The monitoring modules' loggers, one per module, each writing under its own tag. The parts of a
 * line are joined into one message; a Throwable among them adds its stack trace. The tag names are
 * this build's choice.
 */
public class Logger {
    private static final Logger METRICS_LOGGER = new Logger("metrics");
    private static final Logger METRICX_LOGGER = new Logger("metricx");
    private static final Logger SNARE_LOGGER = new Logger("snare");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getMetricsLogger() {
        return METRICS_LOGGER;
    }

    public static Logger getMetricxLogger() {
        return METRICX_LOGGER;
    }

    public static Logger getSnareLogger() {
        return SNARE_LOGGER;
    }

    public void d(Object... parts) {
        LogUtils4.d(tag, parts);
    }

    public void e(Object... parts) {
        LogUtils4.e(tag, parts);
    }
}
