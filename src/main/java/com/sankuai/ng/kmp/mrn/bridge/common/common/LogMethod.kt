/*
 * Provides the asynchronous bridge call log in the mrn namespace, which writes a script-side
 * message to the native Logger and then reports success.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.logger.Logger

private val logMethod: BaseApiMethodAsync<LogParams, Unit> = BaseApiMethodAsync.newInstance(
    "log",
    "mrn",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { params, callback ->
        handleLog(params, callback)
    }
)

fun getLogMethod(): BaseApiMethodAsync<LogParams, Unit> = logMethod

private fun handleLog(params: LogParams, callback: BaseApiMethodAsync.Callback<Unit>) {
    // The type picks the level: info and monitor log at info, error at error, warning at warn, and
    // verbose or any other type at debug. The tag is prefixed with MRNMsiLog| so these lines can
    // be filtered together.
    when (params.type) {
        "info" -> Logger.i("MRNMsiLog|${params.tag}", params.message)
        "error" -> Logger.e("MRNMsiLog|${params.tag}", params.message)
        "verbose" -> Logger.d("MRNMsiLog|${params.tag}", params.message)
        "warning" -> Logger.w("MRNMsiLog|${params.tag}", params.message)
        "monitor" -> Logger.i("MRNMsiLog|${params.tag}", params.message)
        else -> Logger.d("MRNMsiLog|${params.tag}", params.message)
    }
    callback.onSuccess(Unit)
}
