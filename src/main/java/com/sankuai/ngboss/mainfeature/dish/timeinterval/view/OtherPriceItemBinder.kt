/*
 * Lets a multitype list show MultiPriceVO items: each row inflates an OtherPriceItemBinding and
 * hands the whole item to its priceView on bind.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.OtherPriceItemBinding
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO
import me.drakeet.multitype.ItemViewBinder

/**
 * <big><big><b>特殊售卖价</b></big></big>
 * <br>
 *
 **/

class OtherPriceItemBinder : ItemViewBinder<MultiPriceVO, OtherPriceItemBinder.OtherPriceViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OtherPriceViewHolder {
        val binding = OtherPriceItemBinding.inflate(inflater, parent, false)
        return OtherPriceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OtherPriceViewHolder, item: MultiPriceVO) {
        // Runs on every rebind, so a reused holder's priceView receives the new item.
        holder.binding.priceView.setData(item)
    }

    /**
     * Holds no state of its own; onBindViewHolder reaches the price view through the exposed
     * binding.
     */
    inner class OtherPriceViewHolder(val binding: OtherPriceItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }

}
