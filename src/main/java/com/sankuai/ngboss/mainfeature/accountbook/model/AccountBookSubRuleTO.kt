/*
 * Describes one sub-rule tied to an income-expense category and exposes it as a selectable item
 * with an id. It maps fields the same way as the rule class, but has no layer name and no parent
 * flag.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep
import unnamed.BaseSelectableItem
import unnamed.HasItemId

@Keep
data class AccountBookSubRuleTO(
    val id: Long,
    val name: String, // 名称
    val direction: Int,
    val rank: Int,
    val incomeExpenseCategoryId: Long,
    val incomeExpenseCategoryName: String,
): BaseSelectableItem(), HasItemId {

    /**
     * Comes from an inherited member, not a constructor value.
     */
    override fun canSelect() = isSupported

    override fun enable() = isEnabled

    override fun getAttribute() = label

    override fun getChildName() = name

    override fun getItemId() = id.toString()

    override fun getItemName(): String = name

    override fun getNoteName() = hint

    override fun isLowVersion(): Boolean = isHidden
}
