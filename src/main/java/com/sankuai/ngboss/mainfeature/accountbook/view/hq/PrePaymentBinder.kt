/*
 * Renders one pre-payment row per PoiPrePayments item into ItemHqPoiAmountBinding, the layout
 * PayableBinder also fills, so both lists look alike and differ only in their source model.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.hq

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.ItemHqPoiAmountBinding
import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPrePayments
import me.drakeet.multitype.ItemViewBinder

class PrePaymentBinder : ItemViewBinder<PoiPrePayments, PrePaymentBinder.PrePaymentViewHolder>() {
    
    inner class PrePaymentViewHolder(val itemBinding: ItemHqPoiAmountBinding) : RecyclerView.ViewHolder(itemBinding.root)
    
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PrePaymentViewHolder {
        return createViewHolder(inflater, parent)
    }
    
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): PrePaymentViewHolder {
        val b = ItemHqPoiAmountBinding.inflate(inflater, parent, false)
        return PrePaymentViewHolder(b)
    }
    
    override fun onBindViewHolder(holder: PrePaymentViewHolder, item: PoiPrePayments) {
        bindPrePayment(holder, item)
    }
    
    /**
     * All three fields are assigned on every bind, so a recycled holder shows only the current
     * store's name, amount and detail. No formatting is applied to the amount.
     */
    protected fun bindPrePayment(holder: PrePaymentViewHolder, item: PoiPrePayments) {
        holder.itemBinding.poiNameText.text = item.poiName
        holder.itemBinding.amountText.text = item.amount
        holder.itemBinding.bizDetailText.text = item.bizDetail
    }
}
