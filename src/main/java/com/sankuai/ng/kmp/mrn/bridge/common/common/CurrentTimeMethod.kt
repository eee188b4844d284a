/*
 * Exposes a synchronous bridge call named getCurrentTime in the default namespace. It takes no
 * parameters and returns TimeManager's current time as a string. The method object is built once,
 * and every getter call returns that same instance.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.utils.TimeManager

private val currentTimeMethod: BaseApiMethodSync<Unit, String> = BaseApiMethodSync.newInstance(
    "getCurrentTime",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { handleGetCurrentTime(it) }
)

fun getCurrentTimeMethod(): BaseApiMethodSync<Unit, String> = currentTimeMethod

private fun handleGetCurrentTime(it: Unit): String {
    return TimeManager.getCurrentTime().toString()
}
