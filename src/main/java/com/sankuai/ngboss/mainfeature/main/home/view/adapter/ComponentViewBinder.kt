package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component
import unnamed.BaseView

/**
 * The home V3 card of a native component (one that ComponentRegistry supports): its name and its
 * elements. While the page is paused the cards are not rebound; on resume the bound cards are
 * refreshed.
 */
class ComponentViewBinder(hostView: BaseView) :
    BaseItemViewBinder<Component, ComponentCardHolder>(hostView) {

    private var paused = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ComponentCardHolder =
        ComponentCardHolder.create(parent)

    override fun onBindViewHolder(holder: ComponentCardHolder, item: Component) {
        holder.bind(item, host = hostView)
    }

    /** The page went to the background. */
    fun onPagePause() {
        paused = true
    }

    /** The page is shown again: the cards bound while it was away are redrawn. */
    fun onPageResume() {
        if (paused) {
            paused = false
            adapter.notifyDataSetChanged()
        }
    }
}
