/*
 * Sends monitor-library log calls to ELog at the matching level, writing each argument as its own
 * entry.
 */
package com.sankuai.ngboss.app.monitor

import com.sankuai.ng.common.log.LogLevel
import com.sankuai.ngboss.baselibrary.log.ELog

class MonitorLogger : com.sankuai.ng.business.common.monitor.log.MonitorLogger {

    /**
     * A null or unlisted level logs nothing; a null argument is passed on as a null message, and
     * with no arguments nothing is written.
     */
    override fun log(logLevel: LogLevel?, tag: String?, vararg args: Any?) {
        when (logLevel) {
            LogLevel.DEBUG -> args.forEach { ELog.debug(tag, it?.toString()) }
            LogLevel.ERROR -> args.forEach { ELog.error(tag, it?.toString()) }
            LogLevel.INFO -> args.forEach { ELog.info(tag, it?.toString()) }
            // MONITOR entries are written at fatal level (ELog.wtf).
            LogLevel.MONITOR -> args.forEach { ELog.wtf(tag, it?.toString()) }
            LogLevel.VERBOSE -> args.forEach { ELog.verbose(tag, it?.toString()) }
            LogLevel.WARN -> args.forEach { ELog.warn(tag, it?.toString()) }
            else -> {}
        }
    }
}
