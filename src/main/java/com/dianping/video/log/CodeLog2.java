/*
 * Logging contract taking a caller class, an optional tag and message text, at debug and info
 * levels.
 */
package com.dianping.video.log;

public interface CodeLog2 {

    void debug(final Class logClass, String logContent);

    void debugWithClassTag(final Class logClass, String tag, String logContent);

    void info(final Class logClass, String logContent);

    void infoWithTag(final Class logClass, String tag, String logContent);

    void debugWithTag(String tag, String logContent);
}
