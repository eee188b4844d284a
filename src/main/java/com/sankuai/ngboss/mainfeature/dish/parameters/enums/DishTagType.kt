package com.sankuai.ngboss.mainfeature.dish.parameters.enums

import android.graphics.drawable.Drawable
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.DrawableRes3

/**
 * @description 菜品标签类型：销售标签（单选）、统计标签（多选）.
 */
enum class DishTagType(val type: Int, val title: String, val description: String, private val iconId: Int) {
    SALES_TAG(1, "销售标签", "菜品角标仅在手机点餐页面中使用", DrawableRes3.ng_sales_tag_img),
    STATISTIC_TAG(2, "统计标签", "统计标签后续将用于菜品报表统计筛选", DrawableRes3.ng_statistic_tag_img);

    /** The picture shown beside the type on the tag management page. */
    val icon: Drawable
        get() = ResourceUtils.getDrawable(iconId)

    /** The same value as type, under the name the older pages read. */
    val code: Int
        get() = type

    companion object {
        /** Returns the tag type whose type is [type]; an unknown type gives SALES_TAG. */
        @JvmStatic
        fun fromType(type: Int): DishTagType = values().firstOrNull { it.type == type } ?: SALES_TAG

        /** Returns the tag type whose type is [type]; an unknown type gives SALES_TAG. */
        @JvmStatic
        fun findByType(type: Int): DishTagType = fromType(type)

        /** Returns the tag type whose title is [name]; an unknown name gives SALES_TAG. */
        @JvmStatic
        fun getByName(name: String?): DishTagType = values().firstOrNull { it.title == name } ?: SALES_TAG
    }
}
