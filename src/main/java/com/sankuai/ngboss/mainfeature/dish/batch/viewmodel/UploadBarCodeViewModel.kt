/*
 * View model for batch barcode upload. It extends BaseDishBatchViewModel and keeps a private
 * DishBatchModel, plus private o holders for a dish item list and an Int count.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.mainfeature.dish.batch.model.DishBatchModel
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel

/**
 * 批量上传条码的viewmodel
 */
class UploadBarCodeViewModel: BaseDishBatchViewModel() {
    private val repository: DishBatchModel = DishBatchModel()

    private val dishItems = o<List<DishItemVO>>()
    private val count = o<Int>()
}
