package com.sankuai.ngboss.mainfeature.promotion.view.rule

import android.support.v7.util.DiffUtil
import unnamed.DishSkuItem
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO

/**
 * Lists mix several row types, so whether two rows are the same item is decided per type.
 */
class RuleDiffCallback(private val oldList: List<Any>, private val newList: List<Any>): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows match when their classes are equal. DishSkuItem rows must also share a dish id;
        // other types match on class alone.
        return oldList[oldItemPosition]::class.java == newList[newItemPosition]::class.java
                && ((oldList[oldItemPosition]::class.java != DishSkuItem::class.java)
                    || ((oldList[oldItemPosition] as DishSkuItem).dish.id ==
                    (newList[newItemPosition] as DishSkuItem).dish.id))
    }

    // Rule elements are always reported as changed so they get rebound
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
                && oldList[oldItemPosition]::class.java != OrderFullAdditionElementRuleTO::class.java
                && oldList[oldItemPosition]::class.java != OrderFullPresentElementRuleTO::class.java
                && oldList[oldItemPosition]::class.java != GoodsFullReduceElementRuleTO::class.java
    }


}
