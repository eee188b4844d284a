/*
 * Shows a TopMessageCard's elements in a FlipperViewpager whose indicator drawables are set once
 * per holder. A full bind passes the element list, or an empty one when elements is null, through
 * wrapForLoop into the holder's BannerPagerAdapter2, then detaches and reattaches that adapter and
 * scrolls to the first page. The payload overload reuses this full bind instead of patching pages.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.TopMessageCard

import unnamed.AbstractViewBinding
import unnamed.BannerPagerAdapter2
import unnamed.BaseView
import unnamed.DrawableRes

class TopMessageCardAdapter(hostView: BaseView) : BaseItemViewBinder<TopMessageCard, TopMessageCardAdapter.TopMessageViewHolder>(hostView) {

    override fun onBindViewHolder(holder: TopMessageViewHolder, item: TopMessageCard) {
        val bannerAdapter = holder.adapter
        val elements = holder.viewpager.wrapForLoop(item.elements ?: emptyList())
        bannerAdapter.setElements(elements)
        // Reset the adapter so the pager recreates its pages.
        holder.viewpager.adapter = null
        holder.viewpager.adapter = holder.adapter
        holder.viewpager.scrollToFirstPage()
    }

    override fun onBindViewHolder(holder: TopMessageViewHolder, item: TopMessageCard, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind. Otherwise each payload equal to the string DATA_VALUE
        // triggers one full bind, so two such payloads bind twice, and every other payload is
        // ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            // update data
            for (obj in payloads) {
                // as? turns non-String payloads into null, which never equals DATA_VALUE.
                if (obj as? String == "DATA_VALUE") {
                    onBindViewHolder(holder, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TopMessageViewHolder {
        val binding = AbstractViewBinding.inflate(inflater, parent, false)
        return TopMessageViewHolder(binding)
    }

    inner class TopMessageViewHolder(private val binding: AbstractViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewpager: FlipperViewpager<Element> = (binding.viewpager as FlipperViewpager<Element>).apply {
            setmIndicatorUnselectedResId(DrawableRes.ng_home_todo_indicator_normal)
            setmIndicatorSelectedResId(DrawableRes.ng_home_todo_indicator_selected)
        }

        val adapter = BannerPagerAdapter2(hostView)

        init {
            viewpager.adapter = adapter
        }
    }
}
