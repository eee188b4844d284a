/*
 * Declares a hook that receives a BaseResult and answers with a Boolean.
 */
package com.meituan.ai.speech.base.net

import android.support.annotation.Keep

import com.meituan.ai.speech.base.net.data.BaseResult

@Keep
interface IInterceptResult {
    @Keep
    fun intercept(result: BaseResult<Any>): Boolean
}
