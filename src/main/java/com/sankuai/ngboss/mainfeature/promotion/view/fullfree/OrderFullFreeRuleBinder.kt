/*
 * Binds an OrderFullFreeRuleTO into an editable rule card whose edit, select-dishes and delete
 * buttons all report to one OnRuleActionListener. Callers set the listener with setCallback and
 * the dish lookup with setDishInfoMap. Each holder reads both fields from the enclosing binder at
 * the moment of a click or a bind, not when the holder is created.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.fullfree

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.OrderFullFreeRuleBinding
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullFreeRuleTO
import me.drakeet.multitype.ItemViewBinder

class OrderFullFreeRuleBinder() : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    /**
     * Null until setCallback runs, so clicks before then are ignored through the safe calls.
     */
    private var callback: OnRuleActionListener? = null
    private var dishInfoMap: HashMap<Long, DishExtensionInfoTO> = HashMap()

    /**
     * Callbacks carry no item or position, so a listener cannot tell from the call alone which
     * rule was tapped.
     */
    interface OnRuleActionListener {
        fun onSelectDishes()
        fun onEditRule()
        fun onDeleteRule()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as OrderFullFreeRuleHolder, item as OrderFullFreeRuleTO)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(inflater, group)
    }

    /**
     * Returns this so the call can be chained onto the constructor during adapter registration.
     */
    fun setCallback(callback: OnRuleActionListener): OrderFullFreeRuleBinder {
        this.callback = callback
        return this
    }

    /**
     * Stores the given map by reference, replacing the current one. Rows already on screen show
     * the new map only after they are bound again.
     */
    fun setDishInfoMap(map: HashMap<Long, DishExtensionInfoTO>) {
        this.dishInfoMap = map
    }

    protected open fun createHolder(inflater: LayoutInflater, parent: ViewGroup): OrderFullFreeRuleHolder {
        val binding = OrderFullFreeRuleBinding.inflate(inflater, parent, false)
        return OrderFullFreeRuleHolder(binding)
    }

    protected open fun bindItem(holder: OrderFullFreeRuleHolder, item: OrderFullFreeRuleTO) {
        holder.bind(item)
    }

    inner class OrderFullFreeRuleHolder(private val binding: OrderFullFreeRuleBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners and the delete flag are set once per holder here rather than in bind, so
         * recycled rows keep them without rebinding.
         */
        init {
            binding.editRule.setOnClickListener { callback?.onEditRule() }
            binding.selectDishes.setOnClickListener { callback?.onSelectDishes() }
            binding.ruleDetail.delete.setOnClickListener { callback?.onDeleteRule() }
            binding.ruleDetail.setShowDelete(true)
        }

        fun bind(item: OrderFullFreeRuleTO) {
            binding.setRule(item)
            binding.ruleDetail.setElementRule(item.orderFullFreeElementRuleTO)
            binding.ruleDetail.setDishInfoMap(dishInfoMap)
        }
    }
}
