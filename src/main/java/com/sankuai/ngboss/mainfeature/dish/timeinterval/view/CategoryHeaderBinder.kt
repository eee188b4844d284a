/*
 * Binds a MenuCategoryGroup into an inflated CategoryHeaderBinding for a multitype list.
 * onCreateViewHolder wraps the binding in a holder, and onBindViewHolder fills it through bind.
 * bind sets the category name and passes each of five label/value pairs to bindRow. Rows whose
 * value is empty are hidden, so the header shows only the periods that have text.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ngboss.databinding.CategoryHeaderBinding
import com.sankuai.ngboss.databinding.CategoryRowBinding
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category.MenuCategoryGroup
import me.drakeet.multitype.ItemViewBinder

/**
 * 头部Binder
 */
class CategoryHeaderBinder : ItemViewBinder<MenuCategoryGroup, CategoryHeaderBinder.CategoryHeaderViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CategoryHeaderViewHolder {
        val binding = CategoryHeaderBinding.inflate(inflater, parent, false)
        return CategoryHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryHeaderViewHolder, group: MenuCategoryGroup) {
        holder.bind(group)
        holder.binder.b()
    }

    inner class CategoryHeaderViewHolder(val binder: CategoryHeaderBinding) : RecyclerView.ViewHolder(binder.root) {
        fun bind(item: MenuCategoryGroup) {
            binder.categoryName.setText(item.categoryStr)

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
        }

        /**
         * Visibility is set in both branches because RecyclerView reuses holders, so a row hidden
         * for one group would otherwise stay hidden for the next. For example, an empty
         * saleWeekStr hides ngWeek, while a non-empty one shows it with the title 星期范围.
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
