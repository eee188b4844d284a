/*
 * Collects text lines in a buffer and prints them as a single Android log entry at debug, warning
 * or error priority. Adding and printing both compare the global SPLogSettings.logLevel against
 * this instance's level. The buffer is never cleared here, so each print call repeats everything
 * added so far.
 */
package com.meituan.ai.speech.base.log

import android.support.annotation.Keep
import android.util.Log

@Keep
class MultiLineLog(private val tag: String, private val level: SPLogLevel){
    val container: StringBuffer = StringBuffer()

    @Keep
    fun addLog(log: String) {
        if (SPLogSettings.logLevel >= level) {
            container.append(log + "\n")
        }
    }

    @Keep
    fun logD(isWriteFile: Boolean = true) {
        // Debug output also needs the global level's value to be strictly above WARN. Warning
        // needs it above ERROR, and error above NONE.
        if (SPLogSettings.logLevel >= level && SPLogSettings.logLevel.value > SPLogLevel.WARN.value) {
            Log.d(tag, container.toString())
        }
    }

    @Keep
    fun logE(isWriteFile: Boolean = true) {
        if (SPLogSettings.logLevel >= level && SPLogSettings.logLevel.value > SPLogLevel.NONE.value) {
            Log.e(tag, container.toString())
        }
    }

    @Keep
    fun logW(isWriteFile: Boolean = true) {
        if (SPLogSettings.logLevel >= level && SPLogSettings.logLevel.value > SPLogLevel.ERROR.value) {
            Log.w(tag, container.toString())
        }
    }
}
