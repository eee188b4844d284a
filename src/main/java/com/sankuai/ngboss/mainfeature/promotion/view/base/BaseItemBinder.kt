package com.sankuai.ngboss.mainfeature.promotion.view.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.sankuai.ngboss.mainfeature.promotion.view.bean.ConditionItem
import me.drakeet.multitype.ItemViewBinder

/**
 * Shows a [ConditionItem] as one line of text; the promotion pages register it for their condition rows.
 */
class BaseItemBinder : ItemViewBinder<ConditionItem, BaseItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, item: ConditionItem) {
        holder.textView.text = item.text
    }

    /** Holds the row's text view. */
    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
