/*
 * Groups reduce tiers with the sku and combo ID lists they cover, giving non-null list views and a
 * combined dish count.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import android.support.annotation.Keep

@Keep
data class GoodsPackageReduceRuleTO(
        var sameGoodsDiscount: Boolean? = null,
        var elementRuleList: List<GoodsPackageReduceElementRuleTO>? = null,
        var skuIdList: List<Long>? = ArrayList(),
        var comboIdList: List<Long>? = ArrayList()
) {

    /**
     * Swaps a null list for an empty one when read, so later reads return that same stored list.
     */
    val comboList: List<Long>
        get() {
            if (comboIdList == null) comboIdList = ArrayList()
            return comboIdList!!
        }
    val ruleList: List<GoodsPackageReduceElementRuleTO>
        get() {
            if (elementRuleList == null) elementRuleList = ArrayList()
            return elementRuleList!!
        }

    val skuList: List<Long>
        get() {
            if (skuIdList == null) skuIdList = ArrayList()
            return skuIdList!!
        }

    fun getDishNumTitle(dishCount: Int): String {
        return "活动菜品($dishCount)"
    }

    /**
     * Counts skus plus combos; for example, 3 skus and 2 combos give 5.
     */
    fun getDishCount(): Int {
        return skuList.size + comboList.size
    }
}
