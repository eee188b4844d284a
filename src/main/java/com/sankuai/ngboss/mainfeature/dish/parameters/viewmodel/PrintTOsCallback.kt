/*
 * Stores printer configs, possibly null, in printTOs and then chains a dish-category request
 * through loadDishCategory; a failure neither stores nor chains anything.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel

import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs

internal class PrintTOsCallback(viewModel: DishLunchBoxViewModel) : NgBossCallback<PrintTOs>(viewModel) {
    private val viewModel: DishLunchBoxViewModel = viewModel

    override fun onSuccess(response: PrintTOs?) {
        viewModel.printTOs.value = response
        viewModel.loadDishCategory()
    }

    override fun onFailure(code: Int, msg: String?) {
    }
}
