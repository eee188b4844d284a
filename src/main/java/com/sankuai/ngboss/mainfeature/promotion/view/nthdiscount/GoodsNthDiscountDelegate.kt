/*
 * Binds read-only nth-discount rows in a multi-type list. Each row's layout is inflated through
 * data binding and the item is handed to the binding. A net-support tag is then shown or hidden
 * from the shared view model's current campaign, and that flag is read again on every bind, so a
 * recycled row never keeps an earlier row's tag state.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.ItemGoodsNthDiscountBinding
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel
import me.drakeet.multitype.ItemViewBinder

class GoodsNthDiscountDelegate(private val viewModel: PromotionViewModel) :
    ItemViewBinder<NthDiscountItem, GoodsNthDiscountDelegate.GoodsNthDiscountViewHolder>() {

    override fun onBindViewHolder(holder: GoodsNthDiscountViewHolder, item: NthDiscountItem) {
        holder.bind(item)
        if (viewModel.getCampaign().netSupport) {
            holder.binding.netSupportTag.visibility = View.VISIBLE
        } else {
            holder.binding.netSupportTag.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsNthDiscountViewHolder {
        val binding = ItemGoodsNthDiscountBinding.inflate(inflater, parent, false)
        return GoodsNthDiscountViewHolder(binding)
    }

    class GoodsNthDiscountViewHolder(val binding: ItemGoodsNthDiscountBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NthDiscountItem) {
            binding.setItem(item)
        }

    }
}
