package com.sankuai.ngboss.mainfeature.paymethod.view

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.paymethod.model.SectionHeaderItem
import unnamed.DishSelectFragment

/**
 * Header above the chosen dishes: its title and an add button that opens the dish picker from the
 * host page; the picked dishes go to the dishes-selected listener.
 */
class SectionHeaderViewBinder(private val host: BaseFragment<*>) :
    me.drakeet.multitype.ItemViewBinder<SectionHeaderItem, SectionHeaderViewBinder.ViewHolder>() {

    private var onDishesSelectedListener: ((List<DishItemVO>?) -> Unit)? = null

    fun setOnDishesSelectedListener(listener: (List<DishItemVO>?) -> Unit) {
        onDishesSelectedListener = listener
    }

    class ViewHolder(val row: LinearLayout, val title: TextView, val action: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad / 2, pad, pad / 2)
        val title = TextView(context)
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val action = TextView(context)
        row.addView(action, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return ViewHolder(row, title, action)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SectionHeaderItem) {
        holder.title.text = item.title
        holder.action.text = item.actionText
        holder.action.setOnClickListener {
            val picker = host.startPage(DishSelectFragment::class.java, null)
            picker?.setOnDishesSelected { dishes -> onDishesSelectedListener?.invoke(dishes) }
        }
    }
}
