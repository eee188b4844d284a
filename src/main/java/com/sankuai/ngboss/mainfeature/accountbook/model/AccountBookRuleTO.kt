/*
 * Describes a named rule with a direction, a rank and nested sub-rules, and exposes it through the
 * selectable-item, item-id and layer interfaces of its base types. The child, item and layer names
 * all return the same name field.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import android.support.annotation.Keep
import unnamed.BaseSelectableItem
import unnamed.HasItemId
import unnamed.LayerInfo

@Keep
data class AccountBookRuleTO(
    val id: Long,
    val name: String, // 名称
    val direction: Int,
    val rank: Int,       // 排名
    val rules: List<AccountBookSubRuleTO>,
): BaseSelectableItem(), HasItemId, LayerInfo{
    /**
     * These flags, label and hint are not constructor values, so data-class equality and copy
     * ignore them.
     */
    override fun canSelect() = isSupported
    override fun enable() = isEnabled
    override fun getAttribute() = label
    override fun getChildName() = name
    /**
     * For example, id 42 becomes "42".
     */
    override fun getItemId() = id.toString()
    override fun getItemName(): String = name
    override fun getLayerName() = name
    override fun getNoteName() = hint
    override fun isLowVersion(): Boolean = isHidden
    /**
     * Returns false whatever the rules list holds.
     */
    override fun isParent(): Boolean = false
}
