/*
 * Pairs nullable income, sku and combo IDs with a non-null map of goods info keyed by string.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

import android.support.annotation.Keep

@Keep
data class GoodsCoupon (
    var income: Long?,
    var skuId: Long?,
    var comboId: Long?,
    var goodsInfo: Map<String, GoodsInfoTO>
)
