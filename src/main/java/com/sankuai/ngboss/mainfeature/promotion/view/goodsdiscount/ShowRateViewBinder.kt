/*
 * Renders a GoodsDiscountRuleItem as one RecyclerView row for a multitype adapter.
 * onCreateViewHolder inflates the show-rate layout into a RateViewHolder. The holder creates its
 * data binding once. onBindViewHolder then passes each item to that holder, which sets it on the
 * binding.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import unnamed.DishDiscountBindingBase
import unnamed.GoodsDiscountRuleItem
import me.drakeet.multitype.ItemViewBinder

class ShowRateViewBinder : ItemViewBinder<GoodsDiscountRuleItem, ShowRateViewBinder.RateViewHolder>() {

    override fun onBindViewHolder(holder: RateViewHolder, item: GoodsDiscountRuleItem) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RateViewHolder {
        return createViewHolder(inflater, group)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RateViewHolder {
        val view = inflater.inflate(R.layout.ng_goods_discount_show_rate_item, parent, false)
        return RateViewHolder(view)
    }

    protected fun bindItem(holder: RateViewHolder, item: GoodsDiscountRuleItem) {
        holder.bind(item)
    }

    class RateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding attaches to the already inflated itemView once per holder, so a recycled
         * holder reuses it instead of binding the view again.
         */
        private val binding = DishDiscountBindingBase.bind(itemView)

        fun bind(rule: GoodsDiscountRuleItem) {
            binding.setItem(rule)
            // Applies the new rule at once, so a recycled row shows the current item before it is
            // drawn and not one frame later.
            binding.executePendingBindings()
        }
    }

}
