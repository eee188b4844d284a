/*
 * Options for how many free items a rule grants, shown as wheel entries; fromTitle maps a chosen
 * wheel label back to its option.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree.bean

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class CalRuleType(
    val code: Int,
    private val title: String
) : WheelItem {

    /**
     * 最少赠多份
     */
    MINIMUM(1, ""),

    /**
     * 最多赠多份
     */
    MAXIMUM(2, "");

    companion object {

        fun fromTitle(title: String): CalRuleType {
            // The first match in declaration order wins, and an unknown label falls back to
            // MINIMUM.
            return CalRuleType.values().firstOrNull { title == it.getContent() } ?: MINIMUM
        }

    }

    /**
     * 用于wheel显示
     */
    override fun getContent(): String {
        return "$title"
    }

}
