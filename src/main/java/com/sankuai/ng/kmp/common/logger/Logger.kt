/*
 * Sends log messages to Android's logcat and, for warnings and errors, also to Logan. Each public
 * level method (d, i, w, e) calls the private print with a fixed priority, and print picks the tag
 * and the output. Debug and info both go out as Log.i, so logcat shows no separate debug level.
 */
package com.sankuai.ng.kmp.common.logger

import android.text.TextUtils
import android.util.Log
import com.dianping.networklog.Logan

object Logger {

    private const val defaultTag = "KMP_Logger"
    private const val prefix = "KMP_"

    private const val LOG_LEVEL_DEBUG = 1
    private const val LOG_LEVEL_INFO = 2
    private const val LOG_LEVEL_WARN = 3
    private const val LOG_LEVEL_ERROR = 4

    private fun print(priority: Int, tag: String, msg: String, tr: Throwable? = null) {
        // An empty tag falls back to defaultTag.
        val logTag = if (TextUtils.isEmpty(tag)) {
            defaultTag
        } else {
            tag
        }
        if (priority < LOG_LEVEL_WARN) {
            Log.i(logTag, msg, tr)
        } else {
            Log.w(logTag, msg, tr)
            Logan.w("$logTag,${msg}\t${Log.getStackTraceString(tr)}", 3)
        }
    }


    fun e(tag: String, msg: String) {
        print(
            priority = LOG_LEVEL_ERROR,
            tag = tag,
            msg = msg
        )
    }

    /**
     * The stack trace becomes the message text, so tr stays null in print.
     */
    fun e(tag: String, thr: Throwable) {
        e(
            tag = tag,
            msg = thr.stackTraceToString()
        )
    }

    fun d(tag: String, msg: String) {
        print(
            priority = LOG_LEVEL_DEBUG,
            tag = tag,
            msg = msg
        )
    }

    fun i(tag: String, msg: String) {
        print(
            priority = LOG_LEVEL_INFO,
            tag = tag,
            msg = msg
        )
    }

    fun w(tag: String, msg: String) {
        print(
            priority = LOG_LEVEL_WARN,
            tag = tag,
            msg = msg
        )
    }
}
