package com.sankuai.ngboss.mainfeature.setting.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.setting.model.Businesses
import com.sankuai.ngboss.mainfeature.setting.viewmodel.SelectOddmentTypeViewModel
import me.drakeet.multitype.ItemViewBinder

/**
 * One payment type the oddment applies to, checked when it is the edited oddment's; a tap goes to
 * the click handler.
 */
class OddmentPaymentTypeBinder(private val model: SelectOddmentTypeViewModel) :
    ItemViewBinder<Businesses.OddmentPaymentTypeTO, OddmentPaymentTypeBinder.ViewHolder>() {

    private var onPaymentTypeClick: ((Businesses.OddmentPaymentTypeTO) -> Unit)? = null

    fun setOnPaymentTypeClick(listener: (Businesses.OddmentPaymentTypeTO) -> Unit) {
        onPaymentTypeClick = listener
    }

    fun getModel(): SelectOddmentTypeViewModel = model

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.ng_oddment_payment_type_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Businesses.OddmentPaymentTypeTO) {
        holder.name.text = item.typeName
        holder.name.isChecked = model.oddmentLiveData.value?.getPaymentType() == item.type
        holder.name.setOnClickListener { onPaymentTypeClick?.invoke(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: CheckedTextView = itemView.findViewById(R.id.ng_oddment_payment_type)
    }
}
