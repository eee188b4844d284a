/*
 * Publishes loaded dish categories; a failure is only logged, leaving dishCategory at its previous
 * value with no user message.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO

/**
 * Created by loadDishCategory, which the detail and print-config callbacks call after their own
 * success.
 */
internal class DishCategoryCallback(viewModel: DishLunchBoxViewModel) : NgBossCallback<DishCategoryTO>(viewModel) {
    private val viewModel: DishLunchBoxViewModel = viewModel

    override fun onSuccess(response: DishCategoryTO) {
        viewModel.dishCategory.value = response
    }

    override fun onFailure(code: Int, msg: String?) {
        ELog.error(viewModel.TAG, "msg = $msg errCode = $code")
    }
}
