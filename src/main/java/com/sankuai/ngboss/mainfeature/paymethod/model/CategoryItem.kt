package com.sankuai.ngboss.mainfeature.paymethod.model

/**
 * One scope row of the coupon's dish chooser (全部菜品, 部分可用, 部分不可用); selected marks the current one.
 */
data class CategoryItem(
    var name: String,
    var selected: Boolean
)
