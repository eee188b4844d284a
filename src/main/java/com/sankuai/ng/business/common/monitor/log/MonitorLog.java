/*
 * Static facade that routes debug, info and warn calls to one settable MonitorLogger. Calls made
 * before setLogger, or after it is set to null, are discarded.
 */
package com.sankuai.ng.business.common.monitor.log;

import com.sankuai.ng.common.log.LogLevel;

public final class MonitorLog {
    /**
     * log copies this into a local variable, so the null check and the call both use the same
     * reference.
     */
    private static MonitorLogger logger;

    public static void debug(String tag, Object... args) {
        log(LogLevel.DEBUG, tag, args);
    }

    public static void info(String tag, String content) {
        info(tag, content, null);
    }

    public static void info(String tag, String content, Throwable ex) {
        // The throwable is passed as the last vararg element, so info(tag, content) passes a
        // trailing null after the content.
        log(LogLevel.INFO, tag, content, ex);
    }

    public static void warn(String tag, String content) {
        warn(tag, content, null);
    }

    public static void warn(String tag, String content, Throwable throwable) {
        log(LogLevel.WARN, tag, content, throwable);
    }

    /**
     * When the second argument is a single String, overload resolution picks warn(String, String)
     * instead of this varargs form.
     */
    public static void warn(String tag, Object... args) {
        log(LogLevel.WARN, tag, args);
    }

    private static void log(LogLevel level, String tag, Object... args) {
        MonitorLogger l = logger;
        if (l != null) {
            l.log(level, tag, args);
        }
    }

    public static void setLogger(MonitorLogger logger) {
        MonitorLog.logger = logger;
    }
}
