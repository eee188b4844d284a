/*
 * Holds process-wide logging switches in a companion object. logLevel starts at NONE, logConfig
 * just assigns it, and MultiLineLog reads it before every add and print.
 */
package com.meituan.ai.speech.base.log

import android.support.annotation.Keep

@Keep
class SPLogSettings{
    @Keep
    companion object {
        @JvmStatic
        @Keep
        var supportWriteFile = false
            private set
        @JvmStatic
        @Keep
        var hasSdcardPermission = false
        @JvmStatic
        @Keep
        var logLevel: SPLogLevel = SPLogLevel.NONE

        @JvmStatic
        @Keep
        fun logConfig(level: SPLogLevel) {
            logLevel = level
        }
    }
}
