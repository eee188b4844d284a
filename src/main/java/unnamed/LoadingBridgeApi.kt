/*
 * Exposes two synchronous bridge methods, "showLoading" and "dismissLoading", each built once when
 * the object is first used and handed out through static getters for Java callers. Both use the
 * default parameter and result adapters and forward to MrnLoadingDialogHelper. Showing passes the
 * message from its params.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.mrn.bridge.common.common.Params

object LoadingBridgeApi {

    private val showLoadingApi: BaseApiMethodSync<Params, Unit> =
        BaseApiMethodSync.newInstance(
            "showLoading",
            "default",
            defaultParamsAdapter<Params>(),
            defaultResultAdapter<Unit>(),
            BaseApiMethodSyncHandler<Params, Unit> { params -> showLoading(params) })

    private val dismissLoadingApi: BaseApiMethodSync<Unit, Unit> =
        BaseApiMethodSync.newInstance(
            "dismissLoading",
            "default",
            defaultParamsAdapter<Unit>(),
            defaultResultAdapter<Unit>(),
            BaseApiMethodSyncHandler<Unit, Unit> { dismissLoading(it) })

    /**
     * The Unit argument is ignored, because dismissal needs no input.
     */
    private fun dismissLoading(it: Unit) {
        MrnLoadingDialogHelper.dismissLoading()
    }

    private fun showLoading(params: Params) {
        MrnLoadingDialogHelper.showLoading(params.message)
    }

    @JvmStatic
    fun getDismissLoadingApi(): BaseApiMethodSync<Unit, Unit> {
        return dismissLoadingApi
    }

    @JvmStatic
    fun getShowLoadingApi(): BaseApiMethodSync<Params, Unit> {
        return showLoadingApi
    }
}
