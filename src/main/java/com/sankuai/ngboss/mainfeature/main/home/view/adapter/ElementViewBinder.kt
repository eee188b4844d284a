/*
 * Binds one home-page element row: the holder fills name, proportion and description from an
 * Element and puts a drawable from DrawableFactory to the left of the name. The drawable's color
 * is picked by the row's position, so successive rows cycle through the ElementColors palette.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.R
import unnamed.BaseView
import com.sankuai.ngboss.databinding.HomeElementItemBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element
import com.sankuai.ngboss.mainfeature.main.home.util.DrawableFactory
import com.sankuai.ngboss.mainfeature.main.home.util.ElementColors
import com.sankuai.ngboss.mainfeature.setLeftDrawable

/**
 * 首页中要素item
 */
class ElementViewBinder(hostView: BaseView) : BaseItemViewBinder<Element, ElementViewBinder.ElementViewHolder>(hostView) {

    inner class ElementViewHolder(private val binding: HomeElementItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Element) {
            binding.tvElementName.run {
                text = item.name
                // Padding is in pixels, the gap between the left drawable and the name text.
                compoundDrawablePadding = 12
                // The color index wraps with modulo: with 5 colors, row 7 uses colors()[2].
                setLeftDrawable(this, DrawableFactory.create(ElementColors.colors()[adapterPosition % ElementColors.colors().size]), R.dimen.ng_px20)
            }
            binding.tvElementValue.text = item.proportion
            binding.tvElementDesc.text = item.description
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ElementViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = HomeElementItemBinding.inflate(inflater, parent, false)
        return ElementViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ElementViewHolder, item: Element) {
        holder.bind(item)
    }
}
