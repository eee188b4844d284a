package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.BaseView
import unnamed.SummaryCard

/**
 * The home V3 summary card: the component it carries, as a plain card.
 */
class SummaryCardViewBinder(hostView: BaseView) :
    BaseItemViewBinder<SummaryCard, ComponentCardHolder>(hostView) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ComponentCardHolder =
        ComponentCardHolder.create(parent)

    override fun onBindViewHolder(holder: ComponentCardHolder, item: SummaryCard) {
        holder.bind(item.component)
    }
}
