/*
 * Lists the two campaign target kinds as wheel-picker items, each shown by its desc.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

/**
 * @description:营销类型
 */
enum class PromotionTargetType(val code: Int, val desc: String) : WheelItem {
    /**
     * 单品活动
     */
    DISH_TYPE(0, "指定菜品"),

    /**
     * 分类活动
     */
    CATEGORY_TYPE(1, "指定分类");

    override fun getContent(): String {
        return desc
    }

    companion object {
        @JvmStatic
        fun fromCode(code: Int): PromotionTargetType {
            // Unknown codes fall back to DISH_TYPE, so fromCode(5) returns DISH_TYPE and never
            // null.
            return values().firstOrNull { it.code == code } ?: DISH_TYPE
        }
    }
}
