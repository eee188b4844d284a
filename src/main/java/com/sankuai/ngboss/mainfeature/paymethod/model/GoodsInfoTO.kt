/*
 * Holds one goods entry in a mutable data class; all fields but goodsType can be null.
 */
package com.sankuai.ngboss.mainfeature.paymethod.model

import android.support.annotation.Keep

@Keep
data class GoodsInfoTO(
    var goodsId: Long?,
    var goodsName: String?,
    var goodsPrice: Long?,
    var spuId: Long?,
    var goodsType: Int
    )
