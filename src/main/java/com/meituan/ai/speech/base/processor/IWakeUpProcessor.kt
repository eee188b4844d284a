/*
 * Takes blocks of 16-bit audio samples with a last-block flag and returns an integer.
 */
package com.meituan.ai.speech.base.processor

import android.support.annotation.Keep

@Keep
interface IWakeUpProcessor {
    fun process(data: ShortArray, isLast: Boolean): Int
}
