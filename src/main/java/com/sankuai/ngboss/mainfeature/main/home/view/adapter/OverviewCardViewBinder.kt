package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.BaseView
import unnamed.OverviewCard

/**
 * The home V3 overview card: the component it carries, as a plain card.
 */
class OverviewCardViewBinder(hostView: BaseView) :
    BaseItemViewBinder<OverviewCard, ComponentCardHolder>(hostView) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ComponentCardHolder =
        ComponentCardHolder.create(parent)

    override fun onBindViewHolder(holder: ComponentCardHolder, item: OverviewCard) {
        holder.bind(item.component)
    }
}
