/*
 * Renders a LayoutDetail as a card with a header and up to six icons from the first category's
 * elements, or an empty state. When the item has no component, both header and content are hidden.
 * The edit and empty-add buttons get the holder as their listener once at creation, and binding
 * only sets visibility and rebuilds the icon row. onClick resolves the item by adapter position at
 * tap time and opens a router URI built from MENU_BUNDLE_URL with the item's component id and
 * layout identity type added as query parameters.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.databinding.WorkbenchIconBinding
import com.sankuai.ngboss.databinding.WorkbenchSortItemBinding
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder
import com.sankuai.ngboss.mainfeature.main.workbench.model.LayoutDetail
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.mainfeature.setRightDrawableRes

class LayoutDetailSortDelegate(hostView: PageHost) :
    BaseItemViewBinder<LayoutDetail, LayoutDetailSortDelegate.LayoutDetailSortHolder>(hostView) {

    companion object {
        /**
         * Base URI only. The query parameters are appended per click and not kept here.
         */
        private const val MENU_BUNDLE_URL =
            "erpbosspro://www.router.example/mrn?mrn_biz=rms&mrn_entry=boss-main-workbench-tab-sort&mrn_component=boss-main-workbench-tab-sort"
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LayoutDetailSortHolder {
        val mBinding = WorkbenchSortItemBinding.inflate(inflater, parent, false)
        val holder = LayoutDetailSortHolder(mBinding)
        // The holder is the single listener for both buttons. Because it is set once per holder,
        // onClick must find the item by position instead of capturing one at bind.
        val listener = holder
        mBinding.btnEdit.setOnClickListener(listener)
        mBinding.emptyAdd.setOnClickListener(listener)
        // Set at creation because these drawables are the same for every item.
        mBinding.btnEdit.setRightDrawableRes(R.drawable.ng_ic_workbench_edit, R.dimen.ng_px24)
        mBinding.emptyAdd.setRightDrawableRes(R.drawable.ng_ic_workbench_add, R.dimen.ng_px24)
        return holder
    }

    override fun onBindViewHolder(holder: LayoutDetailSortHolder, category: LayoutDetail) {
        val component = category.component
        // Only the first category counts. A null component, empty or null categories, or null
        // elements all end as null; for example, categories = [] gives getOrNull(0) = null.
        val elements = component?.categories?.getOrNull(0)?.elements
        // Without a component, both header and content disappear, so the card shows nothing of its
        // own.
        if (category.component == null) {
            holder.binding.headerLayout.visibility = View.GONE
            holder.binding.contentLayout.visibility = View.GONE
        } else {
            holder.binding.headerLayout.visibility = View.VISIBLE
            holder.binding.contentLayout.visibility = View.VISIBLE
            // Handles both null and empty. The else branch can use elements as non-null.
            if (elements.isNullOrEmpty()) {
                holder.binding.emptyLayout.visibility = View.VISIBLE
                holder.binding.iconLayout.visibility = View.GONE
            } else {
                holder.binding.emptyLayout.visibility = View.GONE
                holder.binding.iconLayout.visibility = View.VISIBLE
                // Recycled holders still hold the last bind's icons, which must be removed before
                // new ones are added.
                holder.binding.iconContainer.removeAllViews()
                // At most six icons are shown; a "more" marker follows when there are further ones.
                elements.take(6).forEach {
                    // Each inflate with attachToRoot = true appends one icon view to
                    // iconContainer, and Glide loads the element's icon into it.
                    Glide.with(holder.binding.root.context).load(it?.icon).into(
                        WorkbenchIconBinding.inflate(
                            LayoutInflater.from(holder.binding.root.context),
                            holder.binding.iconContainer, true
                        ).icon
                    )
                }
                // Example: 7 elements give 6 icons plus a marker. 6 or fewer give no marker.
                if (elements.size > 6) {
                    // The marker gets a background resource rather than a Glide load.
                    WorkbenchIconBinding.inflate(LayoutInflater.from(holder.binding.root.context), holder.binding.iconContainer, true).icon.setBackgroundResource(
                        R.drawable.ng_ic_workbench_more)
                }
            }
        }
    }

    inner class LayoutDetailSortHolder(val binding: WorkbenchSortItemBinding): RecyclerView.ViewHolder(
        binding.root), View.OnClickListener{

        override fun onClick(v: View?) {
            // When the holder has no position, adapterPosition is -1; getOrNull returns null for
            // that or for an out-of-range index, so the tap is ignored.
            val item = adapter.items.getOrNull(this.adapterPosition)
            if (item != null) {
                // Only LayoutDetail items lead to tracking and navigation; other item types in the
                // shared list are skipped.
                if (item is LayoutDetail){
                    StatisticTracker.trackClick("b_eco_w432zsii_mc", "c_eco_ng010002")
                    // Example: component id 5 and identity type 2 append
                    // componentId=5&layoutIdentityType=2 to the base query.
                    val url = Uri.parse(MENU_BUNDLE_URL)
                            .buildUpon()
                            .appendQueryParameter("componentId", item.component?.componentId?.toString())
                            .appendQueryParameter("layoutIdentityType", item.layoutIdentityType?.toString())
                            .build().toString()
                    Router.open(host, url)
                }
            }

        }

    }
}
