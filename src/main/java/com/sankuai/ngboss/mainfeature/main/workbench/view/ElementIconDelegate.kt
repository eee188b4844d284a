/*
 * Shows one workbench Element as a tappable icon cell. Each bind loads the element's icon into the
 * cell and replaces the click listener, so a recycled holder always acts on the item it was last
 * bound to. A tap records a click when the element has a bid and opens its url when it has one.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.databinding.WorkbenchElementBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder
import com.sankuai.ngboss.mainfeature.router.Router

class ElementIconDelegate(private val hostView: PageHost) :
    BaseItemViewBinder<Element, ElementIconDelegate.ElementIconHolder>(hostView) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ElementIconHolder {
        val binding = WorkbenchElementBinding.inflate(inflater, parent, false)
        return ElementIconHolder(binding)
    }

    override fun onBindViewHolder(holder: ElementIconHolder, item: Element) {
        holder.binding.setItem(item)
        holder.binding.b()

        // The same placeholder drawable is passed to both chained calls before the target view is
        // given.
        Glide.with(holder.binding.icon.context)
            .load(item.icon)
            .b(R.drawable.ng_ic_home_menu_placeholder)
            .a(R.drawable.ng_ic_home_menu_placeholder)
            .into(holder.binding.icon)
        // The listener is set on every bind, not once at creation, so the lambda captures the
        // current item rather than one from an earlier bind.
        holder.binding.root.setOnClickListener {
            // Tracking and navigation are checked separately, so an element with a url but no bid
            // still opens.
            if (item.bid != null) {
                // The page id is the same string WorkBenchFragment2.getPageCid returns.
                StatisticTracker.trackClick(item.bid, "c_eco_ng010002")
            }
            if (item.url != null) {
                Router.open(host, item.url)
            }
        }
    }

    inner class ElementIconHolder(val binding: WorkbenchElementBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
