/*
 * Holds one dish row's label, its list position, the attached rule and a selection flag.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO

class GoodsBuySingleFreeDishHeaderVO(
    val str: String
) {
    var position = 0
    var rule: GoodsBuySingleFreeRuleTO? = null
    var isSelected: Boolean = false

    /**
     * Equality and hashCode use only str, so two rows with the same label match even when their
     * position, rule or isSelected differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsBuySingleFreeDishHeaderVO) return false

        if (str != other.str) return false

        return true
    }

    override fun hashCode(): Int {
        return str.hashCode()
    }

    override fun toString(): String {
        return "GoodsBuySingleFreeSelectDishVO(str=$str)"
    }


}
