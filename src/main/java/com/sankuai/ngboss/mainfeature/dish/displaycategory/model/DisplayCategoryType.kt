/*
 * Category levels carry two codes. code is the level (0 for base, 1 for display, shared by both
 * display variants), and displayCode is unique to each entry, which the lookups below match on.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model

import com.sankuai.ngboss.baselibrary.utils.NumberUtils

/**
 * 层级：基础分类，展示分类
 * 一级基础分类， 二级展示分类
 */
enum class DisplayCategoryType(val code: Int, val displayCode: Int, val title: String, private val description: String) {
    BASE_CATEGORY(0, 100, "基础分类", ""),
    DISPLAY_CATEGORY_A(1, 201, "展示分类A", ""),
    DISPLAY_CATEGORY_B(1, 202, "展示分类B", "");

    companion object {
        fun isDisplayCategory(integer: Int?): Boolean {
            // Null becomes 0, which matches no displayCode, so null gives false.
            val type = NumberUtils.toIntOrDefault(integer, 0)
            return type == DISPLAY_CATEGORY_A.displayCode || type == DISPLAY_CATEGORY_B.displayCode
        }

        /**
         * {100:"基础分类", 201:"展示分类A", 202:"展示分类B",}
         */
        fun getTitleByDisplayCode(integer: Int?): String? {
            // Null defaults to 201 and so gives the A title; an unknown code gives null.
            val type = NumberUtils.toIntOrDefault(integer, DISPLAY_CATEGORY_A.displayCode)
            return values().firstOrNull { it.displayCode == type }?.title
        }

        /**
         * 根据分类code，获取科层类型
         * 0:基础分类，1:展示分类
         */
        fun getTypeCode(integer: Int?): Int {
            val type = NumberUtils.toIntOrDefault(integer, BASE_CATEGORY.displayCode)
            // Null defaults to 100, which gives 0. An unknown code also gives 0, and 202, for
            // example, gives 1.
            return values().firstOrNull { it.displayCode == type }?.code ?: 0
        }
    }
}
