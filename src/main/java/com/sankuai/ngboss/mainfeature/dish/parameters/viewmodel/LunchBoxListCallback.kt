/*
 * Publishes the loaded lunch-box items with status 1, or logs and posts status 2 on failure.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO

internal class LunchBoxListCallback(viewModel: DishLunchBoxViewModel) : NgBossCallback<LunchBoxListTO>(viewModel) {
    private val viewModel: DishLunchBoxViewModel = viewModel

    override fun onSuccess(response: LunchBoxListTO?) {
        viewModel.postStatusCode(1)
        // A null response still posts status 1 and then sets lunchBoxItems to null, which
        // getSelectedItemName treats as no match.
        viewModel.lunchBoxItems.value = response?.items
    }

    override fun onFailure(code: Int, msg: String?) {
        ELog.error(viewModel.TAG, "msg = $msg code = $code")
        viewModel.postStatusCode(2)
    }
}
