package com.sankuai.ng.common.log;

/**
 * Level of a log line, from the most verbose to the monitor channel.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    MONITOR
}
