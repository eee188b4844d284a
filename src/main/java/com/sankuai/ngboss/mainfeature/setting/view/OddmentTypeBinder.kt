package com.sankuai.ngboss.mainfeature.setting.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.setting.model.Businesses
import me.drakeet.multitype.ItemViewBinder

/**
 * The oddment types of the chosen payment type, one row each with the selected one checked; a tap
 * goes to the click handler.
 */
class OddmentTypeBinder : ItemViewBinder<OddmentTypeBinder.OddmentTypeItem, OddmentTypeBinder.ViewHolder>() {

    /**
     * The types to offer and the one selected now.
     */
    class OddmentTypeItem(val types: List<Businesses.OddmentTypeTO>, val selected: Businesses.OddmentTypeTO)

    private var onOddmentTypeClick: ((Businesses.OddmentTypeTO) -> Unit)? = null

    fun setOnOddmentTypeClick(listener: (Businesses.OddmentTypeTO) -> Unit) {
        onOddmentTypeClick = listener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.ng_oddment_type_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OddmentTypeItem) {
        holder.list.removeAllViews()
        val inflater = LayoutInflater.from(holder.list.context)
        for (type in item.types) {
            val row = inflater.inflate(R.layout.ng_oddment_type_row, holder.list, false) as CheckedTextView
            row.text = type.itemName
            row.isChecked = type.type == item.selected.type
            row.setOnClickListener { onOddmentTypeClick?.invoke(type) }
            holder.list.addView(row)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val list: LinearLayout = itemView as LinearLayout
    }
}
