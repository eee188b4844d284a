/*
 * Binds one discount element rule to its layout and shows the separator only for the row at
 * adapter position 1.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulldiscount

import android.support.v7.widget.RecyclerView
import android.view.View
import unnamed.ItemOrderFullDiscountBinding
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO

class OrderFullDiscountElementViewHolder(private var mBinding: ItemOrderFullDiscountBinding) :
    RecyclerView.ViewHolder(mBinding.root) {

    fun bind(item: OrderFullDiscountElementRuleTO) {
        mBinding.setItem(item)
        // Position 1 shows the separator, and every other position, 0 included, hides it. Because
        // both branches are set, recycled rows are reset.
        mBinding.separatorView.visibility = if (adapterPosition == 1) View.VISIBLE else View.GONE
    }
}
