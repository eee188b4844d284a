/*
 * Factory contract that produces a T from an Android Context; covariant in T.
 */
package com.meituan.ai.speech.base.sdk

import android.content.Context
import android.support.annotation.Keep

//creator
@Keep
interface IBuilder<out T> {
    @Keep
    fun build(context: Context): T
}
