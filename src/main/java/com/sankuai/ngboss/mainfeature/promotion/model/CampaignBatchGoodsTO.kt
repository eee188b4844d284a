/*
 * Groups goods ids under one goods type code, and the companion constants give the codes that
 * other models compare against.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class CampaignBatchGoodsTO(
    var goodsType: Int = 1, // 商品类型：1是单品 2是SPU 3是分类 4是套餐
    var goodsIdList: List<Long> = mutableListOf()
) {
    companion object {
        const val SKU = 1
        const val SPU = 2
        const val CATEGORY = 3
        const val COMBO = 4
    }
}
