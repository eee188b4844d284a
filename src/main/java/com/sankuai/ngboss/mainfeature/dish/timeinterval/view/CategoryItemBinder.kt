/*
 * Renders each MenuCategoryGroup as an editable card. bind fills eight label/value rows through
 * bindRow: three category names, then the same date, week, time and period rows the header uses.
 * It also wires the edit, delete and move icons to the optional listener. The binder owns one
 * listener shared by every holder, and clicks made while it is null do nothing.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ngboss.databinding.CategoryItemBinding
import com.sankuai.ngboss.databinding.CategoryRowBinding
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.MenuCategoryGroup
import me.drakeet.multitype.ItemViewBinder

/**
 * 分类行ItemBinder
 */
class CategoryItemBinder : ItemViewBinder<MenuCategoryGroup, CategoryItemBinder.CategoryViewHolder>() {

    /**
     * Read when a click happens rather than at bind time, so assigning it after holders are bound
     * still takes effect.
     */
    var listener: CategoryActionListener? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CategoryViewHolder {
        val binding = CategoryItemBinding.inflate(inflater, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, item: MenuCategoryGroup) {
        holder.bind(item)
        holder.binder.b()
    }

    inner class CategoryViewHolder(val binder: CategoryItemBinding) : RecyclerView.ViewHolder(binder.root) {

        fun bind(item: MenuCategoryGroup) {

            // 基础分类
            bindRow("基础分类", item.baseCategoryStr, binder.ngBaseCategory)

            // 展示分类A
            bindRow("展示分类A", item.categoryAStr, binder.ngCategoryA)

            // 展示分类B
            bindRow("展示分类B", item.categoryBStr, binder.ngCategoryB)

            // 日期范围
            bindRow("日期范围", item.saleDateStr, binder.ngDate)

            // 星期范围
            bindRow("星期范围", item.saleWeekStr, binder.ngWeek)

            // 销售时段
            bindRow("销售时段", item.saleTimeStr, binder.ngSaleTime)

            // 不可用时期
            bindRow("不可用时期", item.excludePeriodsStr, binder.ngExcludePeriods)

            // 特殊可用时期
            bindRow("特殊可用时期", item.forcePeriodsStr, binder.ngForcePeriods)


            // Handlers are replaced on each bind and capture that call's item, so a recycled
            // holder reports the group it currently shows.
            binder.editIcon.setOnClickListener {
                listener?.onCategoryEdit(item)
            }

            binder.deleteIcon.setOnClickListener {
                listener?.onCategoryDelete(item)
            }

            binder.moveIcon.setOnClickListener {
                listener?.onCategoryMove(item)
            }
        }

        /**
         * Rows with an empty value are GONE, and non-empty ones are made VISIBLE again, undoing a
         * hide left by an earlier bind.
         */
        fun bindRow(title: String?, value: String?, view: CategoryRowBinding) {
            if (StringUtils.isEmpty(value)) {
                view.rowLayout.setVisibility(View.GONE)
            } else {
                view.rowLayout.setVisibility(View.VISIBLE)
                view.titleText.setText(title)
                view.valueText.setText(value)
            }
        }

    }

}
