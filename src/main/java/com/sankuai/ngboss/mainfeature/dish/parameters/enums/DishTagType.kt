package com.sankuai.ngboss.mainfeature.dish.parameters.enums

/**
 * @description 菜品标签类型：销售标签（单选）、统计标签（多选）.
 */
enum class DishTagType(val type: Int, val title: String) {
    SALES_TAG(1, "销售标签"),
    STATISTIC_TAG(2, "统计标签");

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
