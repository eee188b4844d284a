package com.sankuai.ngboss.mainfeature.paymethod.model

import android.support.annotation.Keep

/**
 * @description 代金券
 */
@Keep
data class VoucherTO(
    var faceValue: Long?, // 券面额
    var income: Long?, // 实收
    var blackOrWhite: Int?, // 0:全场通用 1 排除商品 2 指定商品
    var skuIdList: List<Long>?, // 单品skuId
    var comboIdList: List<Long>?, // 套餐Id
    var goodsInfo: Map<String, GoodsInfoTO>?
) {

    /**
     * Named values for blackOrWhite; the field is a nullable Int, so nothing here limits it to
     * these three.
     */
    companion object {

        // 全场通用
        const val ALL = 0

        // 排除商品
        const val NEGATIVE_SELECT = 1

        // 指定商品
        const val POSITIVE_SELECT = 2

    }
}
