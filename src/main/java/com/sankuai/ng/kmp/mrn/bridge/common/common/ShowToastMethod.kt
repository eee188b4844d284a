/*
 * Exposes showToast as a synchronous bridge call in the default namespace. It passes its string
 * parameter straight to ToastHelper.showToast and returns Unit.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter

private val showToastMethod: BaseApiMethodSync<String, Unit> = BaseApiMethodSync.newInstance(
    "showToast",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { params -> handleShowToast(params) }
)

fun getShowToastMethod(): BaseApiMethodSync<String, Unit> = showToastMethod

private fun handleShowToast(params: String) {
    ToastHelper.showToast(params)
}
