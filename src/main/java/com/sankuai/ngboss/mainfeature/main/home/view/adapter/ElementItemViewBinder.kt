/*
 * Binds one Element tile: it sets the item on the data-binding layout, loads its icon with Glide,
 * and wires a click action. A click first records a tracking event that includes moduleName, which
 * is fixed when the binder is built. It then shows a no-permission toast or opens the element's
 * url through Router.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.ElementItemBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.router.Router

class ElementItemViewBinder(host: PageHost, private val moduleName: String) : BaseItemViewBinder(host) {

    override fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ElementViewHolder {
        return ElementViewHolder(ElementItemBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(holder: ElementViewHolder, item: Element) {
        holder.binding.item = item
        // The placeholder is shown while the icon loads and also when loading fails.
        Glide.with(holder.binding.icon.context)
                .load(item.icon)
                .placeholder(R.drawable.ng_ic_report_placeholder)
                .error(R.drawable.ng_ic_report_placeholder)
                .into(holder.binding.icon)

        // The listener is replaced on every bind, so a recycled view acts on the item bound last.
        holder.binding.root.setOnClickListener {
            // Tracking is skipped when bid is null; a null code is sent as the text "null".
            item.bid?.let { b ->
                StatisticTracker.track(b, "c_eco_ng010001", mapOf(
                        "menu_code" to item.code.toString(),
                        "module_name" to moduleName
                ))
            }
            // Only authorized == true passes; both null and false show the toast.
            if (item.authorized != true) {
                hostView.showToast(ResourceUtils.getString(R.string.ng_no_permission))
            } else {
                // If the element is authorized but has no url, the click does nothing further.
                item.url?.let {
                    Router.openUrl(hostView, it)
                }
            }
        }
        // Applies the new item immediately rather than on the next frame, so a recycled tile does
        // not briefly show old data.
        holder.binding.executePendingBindings()
    }

    inner class ElementViewHolder(val binding: ElementItemBinding) : RecyclerView.ViewHolder(binding.root)
}
