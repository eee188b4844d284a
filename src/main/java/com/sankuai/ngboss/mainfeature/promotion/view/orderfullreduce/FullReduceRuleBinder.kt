/*
 * Binder that shows one read-only full-reduce rule row in a MultiTypeAdapter list.
 * onCreateViewHolder inflates the rule layout and wraps it in a holder that binds the view once.
 * onBindViewHolder hands the FullReduceRuleItemVO to the holder. The holder sets the item on the
 * binding and flushes it at once, so the row is correct before it is drawn.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R2
import unnamed.FullReduceRuleItemBinding2
import me.drakeet.multitype.ItemViewBinder

/**
 * 满减规则的binder
 *
 */
class FullReduceRuleBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Items arrive typed as Any. Registering this binder for FullReduceRuleItemVO, as both
        // fragments do, keeps these casts valid.
        bindViewHolder(holder as RuleItemViewHolder, item as FullReduceRuleItemVO)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RuleItemViewHolder {
        val rootView = inflater.inflate(R2.Layout2.ng_full_reduce_show_rule_item, parent, false)
        return RuleItemViewHolder(rootView)
    }

    protected fun bindViewHolder(holder: RuleItemViewHolder, item: FullReduceRuleItemVO) {
        holder.bindRule(item)
    }

    inner class RuleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = FullReduceRuleItemBinding2.bind(itemView)

        internal fun bindRule(fullReduceRuleItemVO: FullReduceRuleItemVO) {
            binding.setItem(fullReduceRuleItemVO)
            binding.executePendingBindings()
        }
    }
}
