/*
 * Wheel options for whether the bought items must be the same dish or may be different dishes;
 * code carries the value 1 or 0.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class RuleType(
    val code: Int,
    private val title: String
) : WheelItem {

    /**
     * 仅购买相同菜品
     */
    SINGLE_TYPE(1, "仅购买相同菜品"),

    /**
     * 购买不同菜品
     */
    MULTI_TYPE(0, "购买不同菜品");

    companion object {

        fun fromTitle(title: String): RuleType {
            // For example, "购买不同菜品" gives MULTI_TYPE, and any unmatched label gives SINGLE_TYPE.
            return RuleType.values().firstOrNull { title == it.getContent() } ?: SINGLE_TYPE
        }

    }

    /**
     * 用于wheel显示
     */
    override fun getContent(): String {
        return title
    }

}
