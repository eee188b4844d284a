/*
 * Renders a LayoutDetail as a card with up to six icons from the first category's elements, or an
 * empty state, or nothing when there is no component. Click wiring happens once in
 * onCreateViewHolder, with the holder as listener for the edit and empty-add buttons. Binding only
 * toggles visibility and rebuilds the icon row. Because the listener is set once, onClick looks up
 * the current item by adapter position at tap time and opens a router URI built from
 * MENU_BUNDLE_URL plus that item's component id and layout identity type.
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
import com.sankuai.ngboss.databinding.WorkbenchCompactItemBinding
import com.sankuai.ngboss.databinding.WorkbenchIconBinding
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder
import com.sankuai.ngboss.mainfeature.main.workbench.model.LayoutDetail
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.mainfeature.setRightDrawableRes

class LayoutDetailCompactDelegate(hostView: PageHost) :
    BaseItemViewBinder<LayoutDetail, LayoutDetailCompactDelegate.LayoutDetailCompactHolder>(hostView) {

    companion object {
        /**
         * Base URI only. The query parameters are appended per click and never stored back here.
         */
        private const val MENU_BUNDLE_URL =
            "erpbosspro://www.router.example/mrn?mrn_biz=rms&mrn_entry=boss-main-workbench-tab-sort&mrn_component=boss-main-workbench-tab-sort"
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LayoutDetailCompactHolder {
        val mBinding = WorkbenchCompactItemBinding.inflate(inflater, parent, false)
        val holder = LayoutDetailCompactHolder(mBinding)
        // One holder serves both buttons. Since it is attached once per holder, it cannot capture
        // an item and must resolve it by position in onClick.
        val listener = holder
        mBinding.btnEdit.setOnClickListener(listener)
        mBinding.emptyAdd.setOnClickListener(listener)
        // Drawables are set at creation because they do not depend on the bound item.
        mBinding.btnEdit.setRightDrawableRes(R.drawable.ng_ic_workbench_edit, R.dimen.ng_px24)
        mBinding.emptyAdd.setRightDrawableRes(R.drawable.ng_ic_workbench_add, R.dimen.ng_px24)
        return holder
    }

    override fun onBindViewHolder(holder: LayoutDetailCompactHolder, category: LayoutDetail) {
        val component = category.component
        // Only the first category is used. A null component, null or empty categories, or null
        // elements all give null here; for example, categories = [] makes getOrNull(0) null, so
        // elements is null.
        val elements = component?.categories?.getOrNull(0)?.elements
        // With no component, the whole content area is hidden and the empty state is not shown
        // either.
        if (category.component == null) {
            holder.binding.contentLayout.visibility = View.GONE
        } else {
            holder.binding.contentLayout.visibility = View.VISIBLE
            // Covers both null and empty lists. In the else branch, elements is known to be
            // non-null, so take and size can be called directly.
            if (elements.isNullOrEmpty()) {
                holder.binding.emptyLayout.visibility = View.VISIBLE
                holder.binding.iconLayout.visibility = View.GONE
            } else {
                holder.binding.emptyLayout.visibility = View.GONE
                holder.binding.iconLayout.visibility = View.VISIBLE
                // Holders are recycled, so icons from a previous bind must be cleared or they
                // would pile up in the container.
                holder.binding.iconContainer.removeAllViews()
                // At most six icons are shown; a "more" marker follows when there are further ones.
                elements.take(6).forEach {
                    // Inflating with attachToRoot = true adds a new icon view to iconContainer,
                    // and Glide then loads into that view's icon.
                    Glide.with(holder.binding.root.context).load(it?.icon).into(
                        WorkbenchIconBinding.inflate(
                            LayoutInflater.from(holder.binding.root.context),
                            holder.binding.iconContainer, true
                        ).icon
                    )
                }
                // Example: 9 elements give 6 loaded icons plus one marker, 7 children in all.
                // Exactly 6 elements give no marker.
                if (elements.size > 6) {
                    // The marker shows a background resource and is not loaded through Glide.
                    WorkbenchIconBinding.inflate(LayoutInflater.from(holder.binding.root.context), holder.binding.iconContainer, true).icon.setBackgroundResource(
                        R.drawable.ng_ic_workbench_more)
                }
            }
        }
    }

    inner class LayoutDetailCompactHolder(val binding: WorkbenchCompactItemBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(v: View?) {
            // adapterPosition is -1 (NO_POSITION) when the holder has no current position.
            // getOrNull turns that, or an index past the list, into null, so the tap is dropped.
            val item = adapter.items.getOrNull(adapterPosition)
            if (item != null) {
                // The adapter can also hold other item types, such as the Category items the
                // fragment registers, and only a LayoutDetail proceeds.
                if (item is LayoutDetail){
                    // The click is recorded before navigating.
                    StatisticTracker.trackClick("b_eco_w432zsii_mc", "c_eco_ng010002")
                    // Example: component id 12 and identity type 1 add
                    // componentId=12&layoutIdentityType=1 after the base URI's existing query.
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
