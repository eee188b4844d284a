/*
 * Exposes the network type to the bridge as the asynchronous method getNetworkType. It passes its
 * string parameter to NetworkTypeUtils.observeNetworkType and forwards each observed result's
 * value to the callback.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter

object NetworkTypeMethod {

    val apiMethod: BaseApiMethodAsync<String, String> =
        BaseApiMethodAsync.newInstance(
            name = "getNetworkType",
            scope = "default",
            paramsAdapter = defaultParamsAdapter(),
            resultAdapter = defaultResultAdapter(),
            handler = ::fetchNetworkType
        )

    private fun fetchNetworkType(param: String, callback: BaseApiMethodAsync.Callback<String>) {
        try {
            NetworkTypeUtils.observeNetworkType(param) {
                callback.onSuccess(it.value)
            }
        } catch (e: Throwable) {
            callback.onError(500, "方法执行发生异常")
        }
    }
}
