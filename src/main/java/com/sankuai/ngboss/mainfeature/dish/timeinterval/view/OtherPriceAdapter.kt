/*
 * Shows a list of other-price entries in a RecyclerView, one data-bound row per element of prices,
 * read by position. Each holder sets a 12-character limit on its text field once, when it is
 * created. Each bind sets the price field's decimal limit from the item's dish type.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.OtherPriceItemBinding
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.ui.utils.TextInputUtils

class OtherPriceAdapter(var prices: ArrayList<OtherPriceItemVO>) : RecyclerView.Adapter<OtherPriceAdapter.OtherPriceHolder>() {

    override fun onBindViewHolder(holder: OtherPriceHolder, i: Int) {
        val vo = prices[i]
        holder.bind(vo)
    }

    override fun onCreateViewHolder(vg: ViewGroup, i: Int): OtherPriceHolder {
        val binding = OtherPriceItemBinding.inflate(LayoutInflater.from(vg.context), vg, false)
        return OtherPriceHolder(binding)
    }

    override fun getItemCount(): Int {
        return prices.size
    }

    inner class OtherPriceHolder(private val binding: OtherPriceItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // This runs once per holder and is kept across recycling. The limit does not depend on
            // the item, so it does not need to be set again in bind.
            binding.textInput.filters = arrayOf(TextInputUtils.createLengthFilter(12))
        }

        fun bind(item: OtherPriceItemVO) {
            binding.item = item
            val type = item.type
            // The price limit is chosen on every bind because a recycled holder may last have
            // shown a different type. Box items allow up to 999.99, side items up to 99999.99, and
            // a null or any other type up to 999999.99, all with two decimals.
            if (type != null && type == DishType.DISH_BOX.type) {
                NgPriceUtils.setDecimalInputFilter(binding.priceInput, 999.99, 2)
            } else if (type != null && type == DishType.DISH_SIDE.type) {
                NgPriceUtils.setDecimalInputFilter(binding.priceInput, 99999.99, 2)
            } else {
                NgPriceUtils.setDecimalInputFilter(binding.priceInput, 999999.99, 2)
            }
        }
    }

}
