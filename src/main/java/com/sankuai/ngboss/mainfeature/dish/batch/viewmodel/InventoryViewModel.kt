/*
 * Extends BaseDishBatchViewModel with only a private DishBatchModel instance, and is open so other
 * view models can subclass it.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel

import com.sankuai.ngboss.mainfeature.dish.batch.model.DishBatchModel
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel

open class InventoryViewModel : BaseDishBatchViewModel() {

    private val repository:DishBatchModel = DishBatchModel()



    companion object {

    }
}
