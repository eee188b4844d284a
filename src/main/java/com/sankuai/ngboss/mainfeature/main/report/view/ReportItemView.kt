/*
 * Builds one row of up to two report menu entries from subItemList, inflating the item layout into
 * this RelativeLayout. Each entry gets its data bound, its icon loaded with Glide when the icon
 * string is non-empty, and a click handler. The handler first sends a tracking event through
 * reportClick, then opens the entry's redirectUrl with Router. An empty list leaves the view with
 * no children, and entries after the second are ignored.
 */
package com.sankuai.ngboss.mainfeature.main.report.view

import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.databinding.ReportItemBinding
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem
import com.sankuai.ngboss.mainfeature.router.Router
import unnamed.BaseView

class ReportItemView constructor(
        hostView: BaseView, attrs: AttributeSet?,
        private val subItemList: List<MenuItem>,
        private val moduleName: String
) :
        RelativeLayout(hostView.hostActivity, attrs) {

    init {
        // The layout is inflated with attachToRoot set to true, so it becomes this view's child,
        // but only when at least one entry exists.
        if (!CollectionUtils2.isEmpty(subItemList)) {
            // 先添加第一个子item
            val reportItemBinding = ReportItemBinding.inflate(LayoutInflater.from(context), this, true)
            reportItemBinding.setSelectedItem(subItemList[0])
            reportItemBinding.firstItemLayout.setOnClickListener {
                reportClick(subItemList[0].bid, subItemList[0].menuCode)
                Router.open(hostView, subItemList[0].redirectUrl)
            }
            if (!StringUtils.isEmpty(subItemList[0].icon)) {
                Glide.with(context).load(subItemList[0].icon).into(reportItemBinding.firstIcon)
            }
            // 如果有第二个item添加
            if (subItemList.size > 1) {
                // With a single entry, the second slot keeps only what the layout itself defines
                // and gets no click handler.
                reportItemBinding.setItem(subItemList[1])
                if (!StringUtils.isEmpty(subItemList[1].icon)) {
                    Glide.with(context).load(subItemList[1].icon).into(reportItemBinding.secondIcon)
                }
                reportItemBinding.secondItemLayout.setOnClickListener {
                    reportClick(subItemList[1].bid, subItemList[1].menuCode)
                    Router.open(hostView, subItemList[1].redirectUrl)
                }
            }
            reportItemBinding.executePendingBindings()
        }
    }

    /**
     * Entries without a bid send no tracking event, but the tap still navigates. menuCode is sent
     * as a string together with moduleName.
     */
    fun reportClick(bid: String?, menuCode: Int) {
        bid?.let {
            StatisticTracker.trackClick(
                    it,
                    "c_eco_ng010004",
                    mapOf(
                            "menu_code" to menuCode.toString(),
                            "module_name" to moduleName
                    )
            )
        }
    }
}
