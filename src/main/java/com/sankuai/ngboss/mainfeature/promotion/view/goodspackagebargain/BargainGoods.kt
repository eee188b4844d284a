/*
 * Wraps a selected dish's extension info together with its Goods entry so one row can show and
 * edit a special price. Typed text is parsed into goods.specialPrice, where empty text or a
 * negative parse result clears it to null. The display methods format the stored value back and
 * add the dish unit after a slash when one exists.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import com.sankuai.ngboss.mainfeature.promotion.model.Goods

data class BargainGoods(override val dish: DishExtensionInfoTO, val goods: Goods) : DishItemBase(dish) {

    fun getPriceUnit(): String {
        return "元" + if (dish.unitName.isNullOrEmpty()) "" else "/${dish.unitName}"
    }

    fun setSpecialPriceFromText(text: String) {
        if (text.isEmpty()) {
            goods.specialPrice = null
        } else {
            val price = NgPriceUtils.parseToFen(text, 1)
            goods.specialPrice = if (price < 0) null else price
        }
    }

    fun getSpecialPriceText(): String {
        return goods.specialPrice?.run { NgPriceUtils.formatFenAsYuan(this) } ?: ""
    }

    override fun getPriceDescription(): String {
        val price = goods.specialPrice ?: 0L
        return NgPriceUtils.formatFenAsYuan(price) + if (dish.unitName.isNullOrEmpty()) "" else "/${dish.unitName}"
    }
}
