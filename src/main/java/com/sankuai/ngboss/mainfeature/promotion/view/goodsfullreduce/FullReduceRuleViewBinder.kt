/*
 * Binds an editable full-reduce rule cell for a GoodsFullReduceRuleTO. The binder holds a dish map
 * and an optional callback, both set through chained setters. Each inner holder reads these from
 * the binder when it binds. A holder installs two-decimal price filters once. bind then pushes the
 * enabled flag, the rule count text, the first element rule and the dish map into the binding, and
 * routes two clicks to the callback.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsfullreduce

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils.DecimalInputFilter
import unnamed.GoodsFullReduceRuleCellBinding
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceRuleTO
import me.drakeet.multitype.ItemViewBinder

class FullReduceRuleViewBinder : ItemViewBinder<GoodsFullReduceRuleTO, FullReduceRuleViewBinder.FullReduceRuleViewHolder>() {

    /**
     * One map shared by all holders. setDishMap replaces the reference, so rows bound after the
     * call use the new map, while rows already bound keep the old one until they are rebound.
     */
    private var dishMap = HashMap<Long, DishExtensionInfoTO>()

    /**
     * Stays null until setCallback is called; clicks before that do nothing because of the safe
     * calls.
     */
    private var callback: FullReduceRuleCallback? = null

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
        val binding = GoodsFullReduceRuleCellBinding.inflate(inflater, parent, false)
        return FullReduceRuleViewHolder(binding)
    }

    protected fun bindItem(holder: FullReduceRuleViewHolder, item: GoodsFullReduceRuleTO) {
        holder.bind(item)
    }

    /**
     * Declared inner so bind can read the binder's current dishMap and callback.
     */
    inner class FullReduceRuleViewHolder(
            private val binding: GoodsFullReduceRuleCellBinding
    ): RecyclerView.ViewHolder(binding.root) {

        init {
            // Both inputs share one filter instance, which allows two decimal digits and values up
            // to 999999.99.
            val priceInputFilter = DecimalInputFilter().apply {
                setDecimalDigits(2)
                setMaxValue(999999.99)
            }
            binding.thresholdInput.filters = arrayOf(priceInputFilter)
            binding.discountInput.filters = arrayOf(priceInputFilter)
        }

        fun bind(fullReduceRule: GoodsFullReduceRuleTO) {
            // The cell's enabled state follows the rule's repeatable value.
            binding.setEnabled(fullReduceRule.repeatable)
            binding.setRuleText(fullReduceRule.getRulesSizeStr())

            // Only the first element rule is shown. An empty list gets a new default
            // GoodsFullReduceElementRuleTO, so the binding always receives a rule object.
            if (fullReduceRule.elementRuleList.size >= 1) {
                binding.setRule(fullReduceRule.elementRuleList[0])
            } else {
                binding.setRule(GoodsFullReduceElementRuleTO())
            }

            binding.setDishExtensionInfos(dishMap)

            // Listeners are replaced on every bind and read callback when clicked, so a callback
            // set after binding still receives the click.
            binding.ruleLineView.setOnClickListener {
                callback?.onEditRule()
            }

            binding.titleView.setOnClickListener {
                callback?.onCopyRule()
            }
        }
    }

    /**
     * Set through setCallback. A tap on the rule line calls onEditRule, and a tap on the title
     * calls onCopyRule.
     */
    interface FullReduceRuleCallback {
        fun onEditRule()
        fun onCopyRule()
    }


}
