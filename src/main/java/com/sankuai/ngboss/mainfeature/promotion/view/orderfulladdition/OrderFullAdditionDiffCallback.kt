/*
 * Compares two snapshots of a mixed-type promotion list for DiffUtil. Two items count as the same
 * entry only when their runtime classes match. Beyond that, an exact RuleBase is matched by
 * rule.id, a DishExtensionInfoTO by id, and any other class by class alone. Content equality uses
 * equals, but some row kinds are forced to report a change so that they are always rebound.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.support.v7.util.DiffUtil
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderDiscountRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceRuleTO
import com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce.FullReduceTypeVO
import com.sankuai.ngboss.mainfeature.promotion.view.rule.RuleBase

class OrderFullAdditionDiffCallback(private val oldList: List<Any>, private val newList: List<Any>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * The casts of the new item depend on the class check before && having passed. The RuleBase
     * test compares exact classes, so a subclass of RuleBase takes the class-only path. Example:
     * two DishExtensionInfoTO with ids 7 and 7 are the same item, while two objects of any other
     * shared class are always the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldList[oldItemPosition].javaClass == newList[newItemPosition]
            .javaClass && ((if (oldList[oldItemPosition]
                    .javaClass == RuleBase::class.java) (oldList[oldItemPosition] as RuleBase).rule
                .id == (newList[newItemPosition] as RuleBase).rule
                .id else (oldList[oldItemPosition]
                .javaClass != DishExtensionInfoTO::class.java) || (((oldList[oldItemPosition] as DishExtensionInfoTO)
                .id == (newList[newItemPosition] as DishExtensionInfoTO)
                .id)))
                ))
    }

    /**
     * The result is the negation of "equal and not a forced kind". Example: with an old list of 4,
     * position 3 returns false even when it equals its new counterpart. DiffUtil then dispatches a
     * change for it, and the row is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 规则类条目和最后一条总是视为内容已变化
        return oldList[oldItemPosition] == newList[newItemPosition] && (oldList[oldItemPosition]
            .javaClass == OrderFullReduceRuleTO::class.java || oldList[oldItemPosition].javaClass == OrderFullAdditionRuleTO::class.java || oldList[oldItemPosition]
            .javaClass == OrderFullFreeRuleTO::class.java || oldList[oldItemPosition].javaClass == OrderDiscountRuleTO::class.java || oldList[oldItemPosition]
            .javaClass == GoodsFullReduceRuleTO::class.java || (oldList[oldItemPosition]
            .javaClass == FullReduceTypeVO::class.java) || (oldItemPosition == oldList.size - 1)).not()
    }
}
