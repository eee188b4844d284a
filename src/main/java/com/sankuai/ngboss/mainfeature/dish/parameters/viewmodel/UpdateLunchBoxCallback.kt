package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback

/**
 * Success only calls postFinish; an error is logged with its code and the server message is
 * shown as a toast.
 */
internal class UpdateLunchBoxCallback(viewModel: DishLunchBoxViewModel) : NgBossCallback<NetBooleanResponse>(viewModel) {
    private val viewModel: DishLunchBoxViewModel = viewModel

    override fun onSuccess(response: NetBooleanResponse?) {
        viewModel.postFinish()
    }

    override fun onFailure(code: Int, msg: String?) {
        ELog.error(viewModel.TAG, "msg = $msg errCode = $code")
        viewModel.postMessage(msg)
    }
}
