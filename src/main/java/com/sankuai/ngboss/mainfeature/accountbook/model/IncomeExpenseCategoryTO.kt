/*
 * Describes an income or expense category usable as a ClassifyItem, whose id, name, add permission
 * and dealing type are read straight from the constructor values.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem

class IncomeExpenseCategoryTO(
        var id: Long,
        var name: String,
        var direction: Int = 2,
        var dealing: Int = 0,
        var rank: Int = 0,
        var imgUrl: String? = null,
        var rules: List<IncomeExpenseSubCategoryTO>? = null,
        var canAdd: Boolean = true
) : ClassifyItem {
    /**
     * Not a constructor parameter, so it stays null until assigned after construction.
     */
    var code: String? = null
    override fun getClassifyId(): Long = id
    override fun getClassifyName(): String = name

    override fun canAdd(): Boolean = canAdd

    override fun getDealingType(): Int = dealing
}
