/*
 * Exposes showToastWithTime as a synchronous bridge call in the default namespace. The ToastParams
 * object is forwarded whole to ToastWithParamsHelper, which decides how the toast is shown.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter

private val showToastWithTimeMethod: BaseApiMethodSync<ToastParams, Unit> = BaseApiMethodSync.newInstance(
    "showToastWithTime",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { params -> handleShowToastWithTime(params) }
)

fun getShowToastWithTimeMethod(): BaseApiMethodSync<ToastParams, Unit> = showToastWithTimeMethod

private fun handleShowToastWithTime(params: ToastParams) {
    ToastWithParamsHelper.showToastWithParams(params)
}
