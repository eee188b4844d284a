/*
 * Renders OrderFullAdditionRuleTO items as rule cards with edit, remove and copy buttons. The
 * binder holds one extension-info map and an optional callback. Because each view holder is an
 * inner class, it reads both of these from its binder when it is bound or clicked. Call
 * setExtensionInfoMap before rows bind: bind hands the current map reference to each card, and
 * cards that are already bound keep the old map until they are bound again.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.OrderFullAdditionRuleBinding
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionRuleTO
import me.drakeet.multitype.ItemViewBinder

class OrderFullAdditionRuleAdapter : ItemViewBinder<OrderFullAdditionRuleTO, OrderFullAdditionRuleAdapter.OrderFullAdditionRuleViewHolder>() {

    /**
     * Starts empty so that bind always has a map to pass. setExtensionInfoMap replaces it and does
     * not merge into it.
     */
    private var extensionInfoMap:HashMap<Long,DishExtensionInfoTO> = HashMap()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderFullAdditionRuleAdapter.OrderFullAdditionRuleViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: OrderFullAdditionRuleViewHolder, item: OrderFullAdditionRuleTO) {
        bindItem(holder, item)
    }

    /**
     * Returns the binder so the call can be chained. Handlers read callback at click time, so it
     * may be set after holders exist.
     */
    public fun setCallback(callback: OrderFullAdditionRuleCallback):OrderFullAdditionRuleAdapter{
        this.callback = callback;
        return this
    }

    public fun setExtensionInfoMap(map: HashMap<Long,DishExtensionInfoTO>){
        this.extensionInfoMap = map
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): OrderFullAdditionRuleViewHolder {
        val binding = OrderFullAdditionRuleBinding.inflate(inflater, parent, false)
        return OrderFullAdditionRuleViewHolder(binding)
    }

    protected fun bindItem(holder: OrderFullAdditionRuleViewHolder, item: OrderFullAdditionRuleTO) {

        holder.bind(item)

    }

    /**
     * Stays null until setCallback is called; until then, clicks do nothing because every handler
     * calls it through ?.
     */
    private var callback:OrderFullAdditionRuleCallback? = null

    interface OrderFullAdditionRuleCallback{
        fun onRemove()
        fun onEdit()
        fun onCopy()
    }

    /**
     * Declared inner so each holder can read the callback and extensionInfoMap of the binder that
     * created it.
     */
    inner class OrderFullAdditionRuleViewHolder(mBinding: OrderFullAdditionRuleBinding) : RecyclerView.ViewHolder(mBinding.root) {

        private val binding = mBinding

        /**
         * Listeners and setEditable(true) are set once per holder, not on every bind, because the
         * same holder is reused for many items.
         */
        init {
            mBinding.ruleLayout.setEditable(true)
            binding.editButton.setOnClickListener { v -> onEditClick(v) }
            binding.removeButton.setOnClickListener { v -> onRemoveClick(v) }
            binding.ruleLayout.copyButton.setOnClickListener { v -> onCopyClick(v)}
        }

        private fun onEditClick(v: View) {
            callback?.onEdit()
        }
        private fun onRemoveClick(v: View) {
            callback?.onRemove()
        }

        private fun onCopyClick(v: View) {
            callback?.onCopy()
        }

        /**
         * Sets the whole item, then its element rule, then the binder's current extension map on
         * the rule layout.
         */
        fun bind(item: OrderFullAdditionRuleTO) {
            binding.item = item;
            binding.ruleLayout.elementRule = item.orderFullAdditionElementRuleTO
            binding.ruleLayout.extensionInfoMap = extensionInfoMap
        }
    }
}
