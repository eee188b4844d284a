/*
 * Describes one category's discount, nesting child categories in subCategoryDto as a tree; getRate
 * reads the text rate as a number.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount

import android.support.annotation.Keep

import unnamed.NgBoxUtils

@Keep
data class CategoryDiscountItemVO(
        val categoryName: String,
        var categoryId: Long,
        val categoryAliasName: String?,
        val parentId: Long?,
        val parentName: String?,
        var level: Int?,
        var discountRate: String?,
        val subCategoryDto: ArrayList<CategoryDiscountItemVO>?) {
    val LEVEL_FIRST = 1
    val LEVEL_SECEND = 2

    /** Discount rate as a number, or null when no rate is set. */
    fun getRate(): Int? {
        // A local copy lets the empty check smart-cast to String, which the var property would not
        // allow.
        val rate = discountRate
        return if (rate.isNullOrEmpty()) null else NgBoxUtils.parseIntOrDefault(rate, 0)
    }
}
