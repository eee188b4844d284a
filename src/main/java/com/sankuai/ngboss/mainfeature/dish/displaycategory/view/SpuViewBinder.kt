/*
 * Binds a read-only spu row that shows only the name and the price. The detail fragment registers
 * it for SimpleSpuInfo items.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.DisplayCategoryDetailDishItemBinding
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo
import me.drakeet.multitype.ItemViewBinder

class SpuViewBinder: ItemViewBinder<SimpleSpuInfo, SpuViewBinder.SpuViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SpuViewHolder {
        val binding = DisplayCategoryDetailDishItemBinding.inflate(inflater, parent, false)
        return SpuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpuViewHolder, item: SimpleSpuInfo) {
        with(holder.mBinding) {
            nameText.text = item.name
            priceText.text = item.priceString
        }
    }

    /**
     * The holder only exposes the binding and does no click handling.
     */
    inner class SpuViewHolder(val mBinding: DisplayCategoryDetailDishItemBinding): RecyclerView.ViewHolder(mBinding.root)
}
