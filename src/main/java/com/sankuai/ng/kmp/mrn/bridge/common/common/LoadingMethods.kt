/*
 * Registers showLoading and dismissLoading as synchronous bridge calls in the default namespace
 * that forward to LoadingDialogManager. The manager only posts the work to the main thread, so
 * each call returns Unit before the dialog has actually appeared or gone. dismissLoading closes
 * the dialogs of every activity, not just the current one.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter

private val showLoadingMethod: BaseApiMethodSync<Params, Unit> = BaseApiMethodSync.newInstance(
    "showLoading",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { handleShowLoading(it) }
)

private val dismissLoadingMethod: BaseApiMethodSync<Unit, Unit> = BaseApiMethodSync.newInstance(
    "dismissLoading",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { handleDismissLoading(it) }
)

fun getShowLoadingMethod(): BaseApiMethodSync<Params, Unit> = showLoadingMethod

fun getDismissLoadingMethod(): BaseApiMethodSync<Unit, Unit> = dismissLoadingMethod

private fun handleShowLoading(params: Params) {
    LoadingDialogManager.showLoading(params.message)
}

private fun handleDismissLoading(it: Unit) {
    LoadingDialogManager.dismissLoading()
}
