/*
 * Extends BaseDishBatchViewModel with a private DishBatchModel and two private o holders, one for
 * a DishItemVO list and one for an UpdateMnemonicCodeResponseTO. It declares no methods of its
 * own.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.mainfeature.dish.batch.model.DishBatchModel
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeResponseTO
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel

class UploadMnemonicCodeViewModel : BaseDishBatchViewModel() {
    private val repository: DishBatchModel = DishBatchModel()

    private val dishItems = o<List<DishItemVO>>()
    private val updateResult = o<UpdateMnemonicCodeResponseTO>()
}
