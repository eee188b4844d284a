package com.sankuai.ngboss.mainfeature.paymethod.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.sankuai.ngboss.mainfeature.paymethod.model.CategoryItem
import me.drakeet.multitype.ItemViewBinder

/**
 * One scope row of the coupon's dish chooser; the current scope is shown selected and a click hands
 * the row's name to the category listener.
 */
class CategoryViewBinder : ItemViewBinder<CategoryItem, CategoryViewBinder.ViewHolder>() {

    private var onCategoryClickListener: ((String) -> Unit)? = null

    fun setOnCategoryClickListener(listener: (String) -> Unit) {
        onCategoryClickListener = listener
    }

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val name = TextView(parent.context)
        name.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * parent.context.resources.displayMetrics.density).toInt()
        name.setPadding(pad, pad / 2, pad, pad / 2)
        return ViewHolder(name)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CategoryItem) {
        holder.name.text = if (item.selected) "✓ " + item.name else item.name
        holder.name.isSelected = item.selected
        holder.name.setOnClickListener { onCategoryClickListener?.invoke(item.name) }
    }
}
