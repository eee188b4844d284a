/*
 * Display model of one discount rule: a nullable rate plus its dishes, with derived title and rate
 * strings.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount

import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsDiscountDishItem
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils

data class GoodsDiscountRuleItemVO(
    var rate : Int?,
    val dishList : MutableList<GoodsDiscountDishItem>
) {

    val title: String
        get() = "折扣菜品(${PromotionUtils.dishNames(dishList)})"

    /**
     * Only 0..99 is shown: 85 gives "85%", while 100 or null gives "".
     */
    val rateLabel: String
        get() = rate?.takeIf { it in 0..99 }?.let { "$it%" } ?: ""

    val rateText: String
        get() = rate?.takeIf { it in 0..99 }?.toString() ?: ""

    fun setRate(rate: String) {
        // Empty text clears the rate; other text is parsed with 0 as the fallback.
        this.rate = if (StringUtils.isEmpty(rate)) null else NumberUtils.parseInt(rate, 0)
    }

}
