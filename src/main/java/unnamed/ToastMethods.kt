/*
 * Defines a synchronous bridge method named "showToastWithTime" that decodes its input into
 * `ToastParams` and shows a toast through `ToastHelper`, returning `Unit`.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.mrn.bridge.common.common.ToastParams

/**
 * The default adapters do the conversion both ways, turning the raw input into `ToastParams` and
 * the `Unit` result back out. `BaseApiMethodSyncHandler` then runs `showToast` with the decoded
 * params.
 */
val showToastMethod = BaseApiMethodSync.newInstance<ToastParams, Unit>(
    "showToastWithTime",
    "default",
    defaultParamsAdapter<ToastParams>(),
    defaultResultAdapter<Unit>(),
    BaseApiMethodSyncHandler(::showToast)
)

private fun showToast(params: ToastParams) {
    ToastHelper.showToast(params)
}
