/*
 * Dish row for a special-price promotion, labelling the list price and describing the rule's
 * special price; a missing special price shows as zero.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

data class GoodsSpecialDishItem(
        override val dish: DishExtensionInfoTO,
        val item: GoodsSpecialElementRuleTO
) : DishItemBase(dish) {

    override fun getPriceLabel() = "价格:" + dish.priceStr
    override fun getPriceDescription() = "特价:" + NgPriceUtils.formatFenAsYuan(item.specialPrice ?: 0L)
}
