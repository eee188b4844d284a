/*
 * Registers a synchronous bridge method named showToast that takes a string, shows it as a toast
 * and returns nothing.
 */
package unnamed

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSyncHandler
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter

/**
 * Uses the default params and result adapters for the String input and the Unit output; the
 * handler forwards the input unchanged.
 */
val showToastApi: BaseApiMethodSync<String, Unit> = BaseApiMethodSync.newInstance(
    "showToast",
    "default",
    defaultParamsAdapter<String>(),
    defaultResultAdapter<Unit>(),
    BaseApiMethodSyncHandler<String, Unit> {
        showToast(it)
    }
)

private fun showToast(params: String){
    ToastUtil.instance.showToast(params)
}
