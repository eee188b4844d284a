/*
 * Binds a GoodsPackageBargainRuleVO to an inflated GoodsPackageItemBinding by handing the whole
 * item to the layout's data-binding variable, so the layout expressions decide what is displayed.
 * Each view holder keeps the binding made at creation. Binding is skipped when the holder reports
 * no adapter position.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.GoodsPackageItemBinding
import me.drakeet.multitype.ItemViewBinder

class GoodsPackageBinder :
        ItemViewBinder<GoodsPackageBargainRuleVO,
                GoodsPackageBinder.GoodsPackageViewHolder>() {

    override fun onBindViewHolder(holder: GoodsPackageViewHolder, item: GoodsPackageBargainRuleVO) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsPackageViewHolder {
        val binding = GoodsPackageItemBinding.inflate(inflater, parent, false)
        return GoodsPackageViewHolder(binding)
    }

    inner class GoodsPackageViewHolder(val binding: GoodsPackageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GoodsPackageBargainRuleVO) {
            binding.goodsPackageBargainRuleVO = item
        }
    }
}
