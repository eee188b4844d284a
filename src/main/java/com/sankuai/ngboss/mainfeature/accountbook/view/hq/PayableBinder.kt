/*
 * Renders one payable row per PoiPayables item. It copies store name, amount and business detail
 * straight into ItemHqPoiAmountBinding, the same layout that PrePaymentBinder fills.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.hq

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.ItemHqPoiAmountBinding
import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPayables
import me.drakeet.multitype.ItemViewBinder

class PayableBinder : ItemViewBinder<PoiPayables, PayableBinder.PayableViewHolder>() {
    
    inner class PayableViewHolder(val itemBinding: ItemHqPoiAmountBinding) : RecyclerView.ViewHolder(itemBinding.root)
    
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PayableViewHolder {
        return createViewHolder(inflater, parent)
    }
    
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): PayableViewHolder {
        val b = ItemHqPoiAmountBinding.inflate(inflater, parent, false)
        return PayableViewHolder(b)
    }
    
    override fun onBindViewHolder(holder: PayableViewHolder, item: PoiPayables) {
        bindPayable(holder, item)
    }
    
    /**
     * Values are assigned without formatting, so the amount appears exactly as the model holds it.
     * Every field is rewritten on each bind, so recycled holders keep no stale text.
     */
    protected fun bindPayable(holder: PayableViewHolder, item: PoiPayables) {
        holder.itemBinding.poiNameText.text = item.poiName
        holder.itemBinding.amountText.text = item.amount
        holder.itemBinding.bizDetailText.text = item.bizDetail
    }
}
