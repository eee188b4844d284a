/*
 * Global holder that forwards each log call to the Logger2 set through setLogger, silently
 * dropping messages while that logger is null.
 */
package com.sankuai.ng.common.upload.holder

internal object LoggerHolder {

    private var logger: Logger2? = null

    fun setLogger(newLogger: Logger2?) {
        logger = newLogger
    }

    fun logError(tag: String, msg: String?, tr: Throwable?) {
        logger?.error(tag, msg, tr)
    }

    fun logDebug(tag: String?, msg: String?) {
        logger?.debug(tag, msg)
    }

    fun logInfo(tag: String?, msg: String?) {
        logger?.info(tag, msg)
    }

    /**
     * Logs at the same debug level as logDebug.
     */
    fun logDebugSecondary(tag: String?, msg: String?) {
        logger?.debug(tag, msg)
    }
}
