/*
 * Extends BaseDishBatchViewModel, adding only a private DishBatchModel held in a var so that the
 * class can replace it.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel

import com.sankuai.ngboss.mainfeature.dish.batch.model.DishBatchModel
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel

class UpdataDiscountViewModel : BaseDishBatchViewModel() {

    private var repository:DishBatchModel = DishBatchModel()

   companion object {

    }
}
