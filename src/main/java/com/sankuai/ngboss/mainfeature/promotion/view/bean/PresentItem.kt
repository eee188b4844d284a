/*
 * Holds a dish scope summary made of scope type, target type, count and title, and turns the codes
 * into display labels for a promotion form.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean

import com.sankuai.ngboss.mainfeature.promotion.model.DishApplicabilityType
import com.sankuai.ngboss.mainfeature.promotion.model.PromotionTargetType

data class PresentItem(
    /**
     * 适用范围，取自[DishApplicabilityType]
     */
    val dishesScopeType: Int,
    /**
     * 具体可用/不可用的菜品还是菜品分类，取自[PromotionTargetType]
     */
    val selectDishType: Int,
    /**
     * 可用/不可用的菜品数目
     */
    val dishCount: Int,
    /**
     * 使用的菜品标题
     */
    val title: String
) {
    /**
     * 适用范围不是全部菜品
     */
    fun isScoped(): Boolean {
        // Any scope code other than all dishes, including partially applicable or partially not
        // applicable, counts as scoped.
        return dishesScopeType != DishApplicabilityType.ALL_DISHES.code
    }

    fun typeLabel(): String {
        return PromotionTargetType.fromCode(selectDishType).desc
    }

    /**
     * Builds a label from the scope and target codes plus the count in parentheses; for example,
     * partially not applicable with the category type and count 3 gives 不适用分类(3).
     */
    fun scopeLabel(): String {
        val builder = StringBuilder()
        builder.append(
            if (dishesScopeType == DishApplicabilityType.PARTIALLY_APPLICABLE_DISHES.code) {
                when (selectDishType) {
                    PromotionTargetType.DISH_TYPE.code -> "适用菜品"
                    PromotionTargetType.CATEGORY_TYPE.code -> "适用分类"
                    else -> ""
                }
            } else if (dishesScopeType == DishApplicabilityType.PARTIALLY_NO_APPLICABLE_DISHES.code) {
                when (selectDishType) {
                    PromotionTargetType.DISH_TYPE.code -> "不适用菜品"
                    PromotionTargetType.CATEGORY_TYPE.code -> "不适用分类"
                    else -> ""
                }
            } else {
                ""
            }
        )
        // The count is appended even when the prefix is empty, so all dishes with count 5 gives
        // (5).
        builder.append("(").append(dishCount).append(")")
        return builder.toString()
    }

    override fun toString(): String =
        "SelectDishVO(dishesScopeType=$dishesScopeType, selectDishType=$selectDishType, dishCount=$dishCount, title=$title)"
}
