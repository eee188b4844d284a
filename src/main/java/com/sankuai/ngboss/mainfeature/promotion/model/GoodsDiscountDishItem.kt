/*
 * Dish row for a discount promotion: the label shows the list price and the description shows the
 * discounted price.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

data class GoodsDiscountDishItem(
        override val dish: DishExtensionInfoTO,
        val item: GoodsDiscountElementRuleTO
) : DishItemBase(dish) {

    override fun getPriceLabel() = "价格:" + dish.priceStr
    override fun getPriceDescription() = "折后价:" + getDiscountedPrice()

    fun getDiscountedPrice(): String {
        // Dish price times the rule's discountRate, then formatted from fen to yuan.
        return NgPriceUtils.formatFenAsYuan(NgPriceUtils.multiplyByRate(dish.price, item.discountRate.toDouble()))
    }
}
