package com.sankuai.ngboss.mainfeature.paymethod.model

/**
 * One dish row of the coupon's dish scope: the sku id, the name, the spu id and the dish type
 * (20 is a combo).
 */
data class GoodsItem(
    var skuId: Long,
    var name: String,
    var spuId: Long?,
    var type: Int
)
