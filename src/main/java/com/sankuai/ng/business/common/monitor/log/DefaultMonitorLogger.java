/*
 * Forwards monitor log calls to LogHelper, choosing the LogHelper method that matches the given
 * level.
 */
package com.sankuai.ng.business.common.monitor.log;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.log.LogLevel;

public class DefaultMonitorLogger implements MonitorLogger {
    @Override
    public void log(LogLevel level, String tag, Object... args) {
        // A level not listed here reaches default and is dropped without output; a null level
        // throws NullPointerException, because a switch on an enum dereferences it.
        switch (level) {
            case DEBUG:
                LogHelper.debug(tag, args);
                break;
            case INFO:
                LogHelper.info(tag, args);
                break;
            case WARN:
                LogHelper.warn(tag, args);
                break;
            case ERROR:
                LogHelper.error(tag, args);
                break;
            case MONITOR:
                LogHelper.monitor(tag, args);
                break;
            case VERBOSE:
                LogHelper.verbose(tag, args);
                break;
            default:
                break;
        }
    }
}
