/*
 * Wraps one bundle rule for a list row. It turns the rule's threshold and fen price into display
 * text and writes parsed input straight back into the held GoodsPackageSpecialElementRuleTO,
 * without making a copy. It also holds a selection flag and a row label built from order.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagespecial

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsPackageSpecialElementRuleTO

/**
 * @Description 捆绑特价规则项
 */
class GoodsPackageSpecialItem(private var order: Int, private var elementRuleTO: GoodsPackageSpecialElementRuleTO) {

    private var selected = false

    fun getElementRuleTO(): GoodsPackageSpecialElementRuleTO {
        return elementRuleTO
    }

    fun setSelected(isSelected: Boolean) {
        this.selected = isSelected
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun getOrderLabel(): String {
        return "" + order
    }

    fun getThresholdText(): String {
        return elementRuleTO.threshold?.toString() ?: ""
    }

    fun getPackagePriceText(): String {
        return elementRuleTO.packagePrice?.let { NgPriceUtils.formatFenAsYuan(it) } ?: ""
    }

    fun setThreshold(threshold: String) {
        // Blank input sets the field to null, which validateForm treats as unfilled; other text
        // goes through NumberUtils.parseInt with 0 as its second argument.
        val thresholdValue = if (threshold.isEmpty()) {
            null
        } else {
            NumberUtils.parseInt(threshold, 0)
        }
        elementRuleTO.threshold = thresholdValue
    }

    fun setPackagePrice(reduceValue: String) {
        val packagePrice = if (reduceValue.isEmpty()) {
            null
        } else {
            // Non-blank text is parsed into fen by parseToFen with 1 as its second argument; blank
            // input clears the price to null.
            NgPriceUtils.parseToFen(reduceValue, 1)
        }
        elementRuleTO.packagePrice = packagePrice
    }
}
