/*
 * Reports the outcome of saving business settings: success logs the result flag and sets
 * saveStatus to true, failure logs and toasts the server message.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback

internal class SaveBusinessSettingCallback(viewModel: DishLunchBoxViewModel) : NgBossCallback<NetBooleanResponse>(viewModel) {
    private val viewModel: DishLunchBoxViewModel = viewModel

    override fun onSuccess(response: NetBooleanResponse?) {
        ELog.debug(viewModel.TAG, "修改状态" + response?.result)
        // Set to true whatever result holds, even for a null response.
        viewModel.saveStatus.value = true
    }

    override fun onFailure(code: Int, msg: String?) {
        ELog.error(viewModel.TAG, "msg = $msg errCode = $code")
        viewModel.postMessage(msg)
    }
}
