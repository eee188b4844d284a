/*
 * Renders one channel row in a list as the channel name followed by its proportion, with a small
 * oval color marker on the text. The delegate inflates the row binding, and each bind passes the
 * item to the holder, which sets the label and picks the marker color from the shared chart
 * palette by the row's position in the adapter.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.databinding.ItemChannelCompositionBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.ChannelCompositionMetrics
import com.sankuai.ngboss.mainfeature.main.home.util.ChartColors
import com.sankuai.ngboss.mainfeature.main.home.util.OvalDrawableFactory
import com.sankuai.ngboss.mainfeature.setCompoundDrawableSquare

class ChannelCompositionDelegate(hostView: PageHost
) : BaseItemViewBinder<ChannelCompositionMetrics, ChannelCompositionDelegate.ChannelCompositionViewHolder>(hostView) {
    override fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): ChannelCompositionViewHolder {
        val binding = ItemChannelCompositionBinding.inflate(inflater, parent, false)
        return ChannelCompositionViewHolder(binding)
    }

    override fun bindHolder(holder: ChannelCompositionViewHolder, item: ChannelCompositionMetrics) {
        holder.bindMetrics(item)
    }

    inner class ChannelCompositionViewHolder(
        private val binding: ItemChannelCompositionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindMetrics(item: ChannelCompositionMetrics) {
            // Two spaces separate the channel name from the proportion, and both are interpolated
            // as they are, so a null value is printed as the text "null".
            binding.text.text = "${item.orderChannelName}  ${item.proportion}"
            val colors = ChartColors.getColors()

            // The marker color cycles through the palette by adapter position, for example with
            // five colors the row at position 7 gets colors[2]. The oval is set as a square
            // compound drawable sized by ng_px18.
            binding.text.setCompoundDrawableSquare(
                OvalDrawableFactory.createOvalDrawable(
                        colors[adapterPosition % colors.size].toInt()
                ),
                R.dimen.ng_px18
            )
        }
    }
}
