/*
 * Publishes a loaded box detail after starting the category load and posting status 1; a failure
 * logs the code and posts status 2, leaving lunchBoxDetail unchanged.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.LunchBoxDetailVO

internal class LunchBoxDetailCallback(viewModel: DishLunchBoxViewModel) : NgBossCallback<LunchBoxDetailVO>(viewModel) {
    private val viewModel: DishLunchBoxViewModel = viewModel

    override fun onSuccess(response: LunchBoxDetailVO) {
        // Categories are requested again on every detail success.
        viewModel.loadDishCategory()
        viewModel.postStatusCode(1)
        viewModel.lunchBoxDetail.value = response
    }

    override fun onFailure(code: Int, msg: String?) {
        ELog.error(viewModel.TAG, "msg = $msg errCode = $code")
        viewModel.postStatusCode(2)
    }
}
