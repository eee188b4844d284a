/*
 * Binds OtherPriceItemVO rows for a MultiTypeAdapter. onCreateViewHolder inflates an
 * OtherPriceItemBaseBinding into a ViewHolder, and onBindViewHolder hands each item to
 * ViewHolder.bind, which pushes it into the layout binding.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updateprice

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import unnamed.OtherPriceItemBaseBinding
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import me.drakeet.multitype.ItemViewBinder

/**
 * 其他价格
 */
class OtherPriceAdapter : ItemViewBinder<OtherPriceItemVO, OtherPriceAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: OtherPriceItemVO) {
        bindHolder(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createHolder(inflater, parent)
    }

    protected fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding: OtherPriceItemBaseBinding = OtherPriceItemBaseBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    protected fun bindHolder(holder: ViewHolder, item: OtherPriceItemVO) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: OtherPriceItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OtherPriceItemVO) {
            binding.setItem(item)
            // The price field accepts at most 999999.99 with two decimal places; the filter is
            // reapplied on every bind.
            NgPriceUtils.setDecimalInputFilter(binding.priceInput, 999999.99, 2)
            // Runs the pending binding at once, so a recycled row shows the new item before it is
            // laid out instead of on a later frame.
            binding.executePendingBindings()
        }

    }


}
