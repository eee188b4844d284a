/*
 * One spec of a published dish, which builds a single-line price summary from its base, member and
 * other prices.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.DishPriceType

data class PublishItemSkuItem(
        val specName: String?,
        val price: Long?,
        val memberPrice: Long?,
        val dishPriceType: Int?,
        val priceList: List<OtherPriceItemVO>?
) {



    /**
     * Builds the summary in this order: spec tag, base price (null counts as 0), member price
     * unless it is null or -1, then each other price that has a non-null price and a non-zero
     * code. Every part ends with a comma.
     */
    val priceDescription: String
        get() {
            val detail = StringBuilder()
            if (StringUtils.isNotEmpty(specName)) {
                detail.append("【$specName】")
            }
            detail.append("价格：${formatPrice(dishPriceType, NgPriceUtils.formatFenAsYuan(this.price ?: 0))} 元，")
            val memberPrice = memberPrice
            if (null != memberPrice && memberPrice != -1L) {
                detail.append("会员价：${formatPrice(dishPriceType, NgPriceUtils.formatFenAsYuan(memberPrice))} 元，")
            }
            priceList?.forEach {
                if (it.price != null && it.code != 0) {
                    detail.append("${it.title}：${formatPrice(dishPriceType, NgPriceUtils.formatFenAsYuan(it.price ?: 0))} 元，")
                }
            }
            // Removes the trailing comma; the base-price part is always appended, so the builder
            // is never empty here.
            detail.delete(detail.length - 1, detail.length)
            return detail.toString()
        }

    /**
     * Shows "-" instead of the amount when dishPriceType equals the POI_DISH_PRICE type.
     */
    fun formatPrice(dishPriceType: Int?, realMoneyStr: String): String {
        return if (DishPriceType.POI_DISH_PRICE.type == dishPriceType) {
            "-"
        } else realMoneyStr
    }
}
