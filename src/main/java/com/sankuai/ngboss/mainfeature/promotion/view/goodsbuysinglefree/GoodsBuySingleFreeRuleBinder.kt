/*
 * Binds each GoodsBuySingleFreeRuleTO row of the campaign list to its data-binding layout. The
 * holder only hands the rule to the binding, so all field formatting lives in the layout's
 * expressions.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.GoodsBuySingleFreeRuleItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO
import me.drakeet.multitype.ItemViewBinder

class GoodsBuySingleFreeRuleBinder : ItemViewBinder<GoodsBuySingleFreeRuleTO, GoodsBuySingleFreeRuleBinder.RuleHolder>() {

    override fun onBindViewHolder(holder: RuleHolder, item: GoodsBuySingleFreeRuleTO) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RuleHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return RuleHolder(GoodsBuySingleFreeRuleItemBinding.inflate(inflater, parent, false))
    }

    inner class RuleHolder(
        private val mBinding: GoodsBuySingleFreeRuleItemBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {

        fun bind(item: GoodsBuySingleFreeRuleTO) {
            mBinding.setRule(item)
        }

    }

}
