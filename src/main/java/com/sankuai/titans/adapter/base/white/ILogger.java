package com.sankuai.titans.adapter.base.white;

import java.util.Map;

/**
 * Log sink of the white-screen checker: plain log lines and the final report.
 */
public interface ILogger {

    /** Logs a debug line. */
    void debug(String tag, String msg);

    /** Logs an info line. */
    void info(String tag, String msg);

    /** Logs a warning. */
    void warn(String tag, String msg);

    /** Logs an error with its cause. */
    void error(String tag, String msg, Throwable e);

    /** Reports one check: its duration and the tags collected on the way. */
    void report(String tag, double duration, Map<String, Object> tags);
}
