/*
 * Editable list of full-reduce threshold and reduction rules, backed by a mutable list owned by
 * the caller. setRules must run before the adapter is queried, since getItemCount reads the
 * lateinit list. Each row binds one rule object through data binding. Rows can be appended empty,
 * or removed with their delete icon, which shows only while more than one rule exists. getRules
 * returns the very list given to setRules, including any additions and removals made here.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.NgFullReduceRuleItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullReduceElementRuleTO

class FullReduceRuleAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var mData: MutableList<OrderFullReduceElementRuleTO>

    /**
     * The list is kept by reference, so the caller and this adapter share it and see each other's
     * changes.
     */
    fun setRules(data: MutableList<OrderFullReduceElementRuleTO>) {
        this.mData = data
        notifyDataSetChanged()
    }

    fun getRules(): MutableList<OrderFullReduceElementRuleTO> {
        return mData
    }

    fun addEmptyRule() {
        val emptyRule = OrderFullReduceElementRuleTO()
        mData.add(emptyRule)
        notifyItemInserted(mData.size - 1)
        // Going from one rule to two is the only step that makes the first row's delete icon
        // visible. For example, with rules [A], adding B gives size 2, so row 0 is rebound.
        if (mData.size == 2) {
            // 添加第二条规则后，第一条规则的删除条目按钮需要显示，将其刷新
            notifyItemChanged(0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createRuleViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRuleViewHolder(holder as RuleViewHolder, position)
    }

    fun createRuleViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        val rootView = LayoutInflater.from(parent.context)
                .inflate(R2.Layout2.ng_full_reduce_rule_item, parent, false)
        return RuleViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    fun bindRuleViewHolder(holder: RuleViewHolder, position: Int) {
        // Positions outside the list are skipped, and such a row keeps whatever it showed before.
        if (position in 0 until mData.size) {
            holder.bindRule(mData[position])
        }
    }

    inner class RuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = NgFullReduceRuleItemBinding.bind(itemView)
        init {
            initPriceFilters()
            binding.ivDelete.setOnClickListener { v -> removeRule(this@FullReduceRuleAdapter, this, v) }
        }

        private fun initPriceFilters() {
            // One filter instance serves both fields and allows at most two decimals and a value
            // of at most 999999.99.
            val noOverFlowPriceFilter = NgPriceUtils.PriceInputFilter()
            noOverFlowPriceFilter.setDecimalDigits(2)
            noOverFlowPriceFilter.setMaxValue(999999.99)
            binding.etThreshold.setFilters(arrayOf<InputFilter>(noOverFlowPriceFilter))
            binding.etReduceValue.setFilters(arrayOf<InputFilter>(noOverFlowPriceFilter))
        }

        private fun removeRule(adapter: FullReduceRuleAdapter, holder: RuleViewHolder, v: View) {
            StatisticTracker.trackClick("b_eco_m04uv2ir_mc", "c_eco_8tft5bgo")
            // The rule is removed by the object bound to this row, not by position, so
            // MutableList.remove drops the first entry equal to it. The full refresh then rebinds
            // every row so all delete icons match the new count.
            adapter.mData.remove(holder.binding.getRule())
            adapter.notifyDataSetChanged()
        }

        fun bindRule(rule: OrderFullReduceElementRuleTO) {
            binding.setRule(rule)
            binding.executePendingBindings()
            // This reads the adapter's current list size, so visibility stays right only while
            // rows are rebound whenever the count crosses one, which addEmptyRule and removeRule
            // do. INVISIBLE keeps the icon's space in the layout.
            if (mData.size > 1) {
                // 仅在规则大于1条时显示删除条目按钮
                binding.ivDelete.visibility = View.VISIBLE
            } else {
                binding.ivDelete.visibility = View.INVISIBLE
            }
        }
    }
}
