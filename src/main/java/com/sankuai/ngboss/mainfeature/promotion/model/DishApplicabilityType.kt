/*
 * Lists the three ways a promotion can apply to dishes, each with a numeric code and a label that
 * the wheel picker shows through getContent; fromCode maps a stored code back to its constant.
 */
package com.sankuai.ngboss.mainfeature.promotion.model

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

/**
 * 菜品适用方式.
 *
 *
 *
 * 1 全部菜品 2 部分适用菜品 3 部分不适用菜品
 */
enum class DishApplicabilityType(val code: Int, val description: String) : WheelItem {

    /**
     * 全部菜品适用方式.
     */
    ALL_DISHES(1, "全部菜品"),
    /**
     * 部分适用菜品适用方式
     */
    PARTIALLY_APPLICABLE_DISHES(2, "部分适用菜品"),
    /**
     * 部分不适用菜品适用方式
     */
    PARTIALLY_NO_APPLICABLE_DISHES(3, "部分不适用菜品");

    override fun getContent(): String {
        return description
    }

    companion object Factory {

        @JvmStatic
        fun fromCode(code: Int): DishApplicabilityType {
            for (type in values()) {
                if (type.code == code) {
                    return type
                }
            }
            // Unknown codes, such as 0 or 4, fall back to all dishes rather than failing.
            return ALL_DISHES
        }
    }
}
