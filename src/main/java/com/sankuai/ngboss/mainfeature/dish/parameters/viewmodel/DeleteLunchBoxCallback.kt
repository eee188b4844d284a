/*
 * Finishes the page once a box is deleted; on failure it either parses the message as dish details
 * or toasts it.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg

internal class DeleteLunchBoxCallback(viewModel: DishLunchBoxViewModel) : NgBossCallback<NetBooleanResponse>(viewModel) {
    private val viewModel: DishLunchBoxViewModel = viewModel

    override fun onSuccess(response: NetBooleanResponse?) {
        viewModel.postFinish()
    }

    override fun onFailure(code: Int, msg: String?) {
        // For this code the message carries JSON, which is parsed into DishDetailMsg and published
        // as dishDetail instead of a toast; if parsing throws, a fixed delete-failed text is
        // shown, not the raw JSON.
        if (code == 28239 && msg != null) {
            try {
                viewModel.dishDetail.value = JsonUtils2.fromJson(msg, DishDetailMsg::class.java)
            } catch (e: Exception) {
                ELog.error(viewModel.TAG, "msg = $msg errCode = $code")
                viewModel.postMessage("删除失败")
            }

        } else {
            viewModel.postMessage(msg)
        }
    }
}
