package com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils.PriceInputFilter
import com.sankuai.ngboss.databinding.GoodsFullReduceRuleBinding
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO
import me.drakeet.multitype.ItemViewBinder

class FullReduceRuleViewBinder : ItemViewBinder<GoodsFullReduceRuleTO, FullReduceRuleViewBinder.FullReduceRuleViewHolder>() {

    /**
     * Shared by every holder and read at bind time, so a map set through setDishMap reaches only
     * rows bound afterwards.
     */
    private var dishMap = HashMap<Long, DishExtensionInfoTO>()

    private var callback: FullReduceRuleCallback? = null

    /**
     * Returns this so setDishMap and setCallback can be chained when the binder is registered.
     */
    fun setDishMap(dishMap: HashMap<Long, DishExtensionInfoTO>): FullReduceRuleViewBinder {
        this.dishMap = dishMap
        return this
    }

    fun setCallback(callback: FullReduceRuleCallback): FullReduceRuleViewBinder{
        this.callback = callback
        return this
    }

    override fun onBindViewHolder(holder: FullReduceRuleViewHolder, item: GoodsFullReduceRuleTO) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FullReduceRuleViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FullReduceRuleViewHolder {
        val binding = GoodsFullReduceRuleBinding.inflate(inflater, parent, false)
        return FullReduceRuleViewHolder(binding)
    }

    protected fun bindItem(holder: FullReduceRuleViewHolder, item: GoodsFullReduceRuleTO) {
        holder.bind(item)
    }

    /**
     * Inner so holders read the binder's current dishMap and callback rather than copies taken at
     * creation.
     */
    inner class FullReduceRuleViewHolder(
            private val binding: GoodsFullReduceRuleBinding
    ): RecyclerView.ViewHolder(binding.root) {

        init {
            // One filter serves both inputs: at most two decimal places and a ceiling of
            // 999999.99. It is installed once per holder, not on every bind.
            val priceInputFilter = PriceInputFilter().apply {
                setDecimalPlaces(2)
                setMaxValue(999999.99)
            }
            binding.thresholdInput.filters = arrayOf(priceInputFilter)
            binding.reduceValueInput.filters = arrayOf(priceInputFilter)
        }

        fun bind(fullReduceRule: GoodsFullReduceRuleTO) {
            binding.repeatable = fullReduceRule.repeatable
            binding.rulesSizeStr = fullReduceRule.rulesSizeStr

            // Only the first element rule is shown. An empty list binds a fresh
            // GoodsFullReduceElementRuleTO instead of failing on index 0.
            if (fullReduceRule.elementRuleList.size >= 1) {
                binding.elementRule = fullReduceRule.elementRuleList[0]
            } else {
                binding.elementRule = GoodsFullReduceElementRuleTO()
            }

            binding.dishMap = dishMap

            // Listeners are replaced on every bind, and callback is read at click time, so with no
            // callback a tap does nothing. Neither method receives the rule, so the receiver
            // cannot tell rows apart.
            binding.editRuleView.setOnClickListener {
                callback?.onEditRule()
            }

            binding.copyRuleView.setOnClickListener {
                callback?.onCopyRule()
            }
        }
    }

    interface FullReduceRuleCallback {
        fun onEditRule()
        fun onCopyRule()
    }


}
