/*
 * Represents one income or expense category as a selectable item whose display name is its name.
 * Equality and hashing depend only on the id, so lists match categories by id whatever their code
 * or name.
 */
package com.sankuai.ngboss.mainfeature.setting.breakeven.model

import com.sankuai.ngboss.ui.select.SelectItem
import android.support.annotation.Keep
import java.util.Objects

@Keep
data class BreakEvenIncomeExpenseCategory(
    val incomeExpenseCategoryId: Long?,
    val incomeExpenseCategoryCode: String?,
    val name: String?
) :
    SelectItem, Cloneable {


    override fun getItemName() = name

    // Two categories are equal when their ids match
    override fun equals(other: Any?): Boolean {
        return other is BreakEvenIncomeExpenseCategory && other.incomeExpenseCategoryId == incomeExpenseCategoryId
    }

    /**
     * Hashes only the id so it agrees with equals, and two categories with null ids are equal.
     */
    override fun hashCode(): Int {
        return Objects.hash(incomeExpenseCategoryId)
    }

    /**
     * Object.clone makes a shallow copy.
     */
    public override fun clone(): Any = super.clone()
}
