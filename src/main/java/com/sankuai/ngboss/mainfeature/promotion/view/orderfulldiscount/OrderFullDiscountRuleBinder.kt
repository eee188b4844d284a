/*
 * Renders editable discount rule rows, where each RuleItem pairs a rule with a flag saying whether
 * it may be removed. Input limits are set once, when a holder is created. bind then attaches the
 * rule, shows the delete icon according to the flag, and shows the title only on the row at
 * adapter position 1. A delete tap reports adapterPosition minus 1 through onDeleteListener, so
 * the index is counted from the row after position 0.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount

import android.support.v7.widget.RecyclerView
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.accountbook.view.setVisible
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO
import me.drakeet.multitype.ItemViewBinder
import unnamed.OrderFullDiscountRuleItemBinding

/*
 * 规则item ViewBinder
 */
class OrderFullDiscountRuleBinder :
    ItemViewBinder<OrderFullDiscountRuleBinder.RuleItem, OrderFullDiscountRuleBinder.OrderFullDiscountRuleViewHolder>() {

    /*
     * 删除之后回调
     */
    var onDeleteListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): OrderFullDiscountRuleBinder.OrderFullDiscountRuleViewHolder {
        return OrderFullDiscountRuleViewHolder(OrderFullDiscountRuleItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: OrderFullDiscountRuleViewHolder, item: RuleItem) {
        holder.bind(item)
    }

    inner class OrderFullDiscountRuleViewHolder(private val mBinding: OrderFullDiscountRuleItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        /**
         * These limits are set per created holder, not per bind, and recycled rows keep them.
         */
        init {
            val filter = NgPriceUtils.DecimalInputFilter()
            filter.setDecimalDigits(2)
            // The threshold field is limited to two decimal places and a ceiling of 999999.99.
            filter.setMaxValue(999999.99)
            mBinding.etThreshold.filters = arrayOf(filter)
            // A plain number class without the decimal flag gives the discount rate a whole-number
            // keyboard.
            mBinding.etDiscountRate.inputType = InputType.TYPE_CLASS_NUMBER
        }

        fun bind(rule: RuleItem) {
            mBinding.setRule(rule.rule)
            mBinding.deleteIcon.setVisible(rule.canDelete)
            mBinding.titleText.setVisible(adapterPosition == 1)
            mBinding.deleteIcon.setOnClickListener {
                // The position is read at tap time: a row at position 1 reports 0, and one at 3
                // reports 2. If the row has no position at that moment, adapterPosition is -1 and
                // -2 is passed.
                onDeleteListener?.invoke(adapterPosition - 1)
            }
        }
    }

    /**
     * canDelete only controls whether the delete icon is visible.
     */
    class RuleItem(val rule: OrderFullDiscountElementRuleTO, val canDelete: Boolean)
}
