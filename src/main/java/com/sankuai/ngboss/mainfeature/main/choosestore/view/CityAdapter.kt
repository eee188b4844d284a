package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.CityItemBinderVO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ProvinceItemBinderVO

/**
 * One column of the city filter panel. With [itemType] 0 it lists provinces (the selected one is
 * highlighted and a tap is reported); with 1 it lists the cities of one province, and a tap checks
 * or unchecks a city. The first city, with id -1 ("全部城市"), checks or unchecks all of them, and
 * stays checked only while every other city is.
 */
class CityAdapter(private val itemType: Int) : RecyclerView.Adapter<CityAdapter.RowHolder>() {

    val items: MutableList<Any> = mutableListOf()

    private var onItemClick: ((Any, Int) -> Unit)? = null

    /**
     * Sets what a tap on a row reports: the row's item and its position.
     */
    fun setOnItemClickListener(listener: (Any, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = TextView(parent.context)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(row)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val highlighted = when (item) {
            is ProvinceItemBinderVO -> {
                holder.text.text = "${item.provinceName}(${item.poiCount})"
                item.isSelected
            }
            is CityItemBinderVO -> {
                holder.text.text = if (item.cityId == -1) item.cityName else "${item.cityName}(${item.poiCount})"
                item.isChecked
            }
            else -> false
        }
        holder.text.setTextColor(holder.text.resources.getColor(if (highlighted) R.color.NGLinkColor else R.color.NGTitleColor))
        holder.text.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            if (itemType == TYPE_CITY) {
                toggleCity(index)
            }
            onItemClick?.invoke(items[index], index)
        }
    }

    private fun toggleCity(index: Int) {
        val cities = items.filterIsInstance<CityItemBinderVO>()
        val city = items[index] as? CityItemBinderVO ?: return
        if (city.cityId == -1) {
            val checked = !city.isChecked
            cities.forEach { it.isChecked = checked }
        } else {
            city.isChecked = !city.isChecked
            cities.firstOrNull { it.cityId == -1 }?.isChecked = cities.filter { it.cityId != -1 }.all { it.isChecked }
        }
        notifyDataSetChanged()
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        private const val TYPE_CITY = 1
    }
}
