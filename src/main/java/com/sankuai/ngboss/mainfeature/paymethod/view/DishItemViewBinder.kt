package com.sankuai.ngboss.mainfeature.paymethod.view

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.mainfeature.paymethod.model.GoodsItem
import me.drakeet.multitype.ItemViewBinder

/**
 * One chosen dish of the coupon's dish scope: its name and a 删除 button that hands the dish to the
 * delete listener.
 */
class DishItemViewBinder : ItemViewBinder<GoodsItem, DishItemViewBinder.ViewHolder>() {

    private var onDeleteListener: ((GoodsItem) -> Unit)? = null

    fun setOnDeleteListener(listener: (GoodsItem) -> Unit) {
        onDeleteListener = listener
    }

    class ViewHolder(val row: LinearLayout, val name: TextView, val delete: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad / 2, pad, pad / 2)
        val name = TextView(context)
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val delete = TextView(context)
        delete.text = "删除"
        row.addView(delete, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return ViewHolder(row, name, delete)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GoodsItem) {
        holder.name.text = item.name
        holder.delete.setOnClickListener { onDeleteListener?.invoke(item) }
    }
}
