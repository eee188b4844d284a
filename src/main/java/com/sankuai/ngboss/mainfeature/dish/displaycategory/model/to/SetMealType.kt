/*
 * Enumerates set-meal kinds, each pairing a numeric code with a Chinese label; only the code can
 * be read from outside.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

/**
 * description:套餐类型
 */
enum class SetMealType(private val code: Int, private val description: String) {
    /**
     * 套餐
     */
    GOODS(1, "SPU+套餐"),

    /**
     *
     * 加料
     */
    SIDE(2, "加料"),

    /**
     * 餐盒
     */
    BOX(3, "餐盒"),

    /**
     * 宴会套餐
     */
    BANQUET(4, "宴会套餐");

    fun getCode(): Int {
        return code
    }
}
