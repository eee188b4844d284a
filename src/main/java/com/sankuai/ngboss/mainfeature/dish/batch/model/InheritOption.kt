/*
 * Defines the inherit choices shown in wheel pickers, each carrying a type code, 1 for inherit and
 * 2 for custom, plus a label that getContent returns.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem

enum class InheritOption(val type: Int, val desc: String) : WheelItem {
    NO_INHERIT_DEPARTMENT(2, "自定义出品部门"),
    NO_INHERIT_TAX_RATE(2, "自定义税目"),
    NO_INHERIT_TAX_RATE_ITEM(2, "自定义税目"),
    INHERIT_FOR_CATEGORY(1, "与一级分类一致"),
    INHERIT_FOR_DISH(1, "与菜品分类一致"),
    INHERIT_FOR_SIDE(1, "与加料分类一致"),
    INHERIT_FOR_BOX(1, "与餐盒分类一致"),
    INHERIT_BASE(1, "与一级分类一致"),
    NO_INHERIT_BASE(2, "自定义");

    companion object {
        /**
         * Null counts as inherit, so both null and 1 return true.
         */
        fun isInheritBase(type: Int?): Boolean {
            val input = type ?: INHERIT_BASE.type
            return input == INHERIT_BASE.type
        }

        /**
         * Null or 1 gives 0, and any other code, such as 2, gives 1.
         */
        fun toFlag(type: Int?): Int {
            val t = type ?: INHERIT_BASE.type
            return if ( t== INHERIT_BASE.type) 0 else 1
        }
    }

    override fun getContent(): String = desc
}
