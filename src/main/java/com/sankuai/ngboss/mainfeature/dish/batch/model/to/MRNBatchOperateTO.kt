/*
 * Carries nullable lists of dish items and message codes for a batch operation.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO

@Keep
data class MRNBatchOperateTO(val spuList: List<DishItemVO>?, val dishMessageCodeList: List<Int>?)
