/*
 * Binds operation items into a multitype list and marks one row as selected by comparing each
 * holder's adapter position with selectedPosition.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.OperationItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.OperationItem
import me.drakeet.multitype.ItemViewBinder

class OperationItemAdapter : ItemViewBinder<OperationItem, OperationItemAdapter.OperationViewHolder>() {

    /**
     * Highlighted row, 0 by default; it is read only at bind time, so rows already shown change
     * only once rebound.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OperationViewHolder {
        return OperationViewHolder(OperationItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: OperationViewHolder, item: OperationItem) {
        holder.bind(item)
    }

    inner class OperationViewHolder(private val binding: OperationItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: OperationItem) {
            binding.item = item
            // The selected row shows the selected view and indicator and hides the unselected
            // view; every other row shows the reverse.
            binding.selectedView.visibility = if (adapterPosition == selectedPosition) View.VISIBLE else View.GONE
            binding.selectedIndicator.visibility = if (adapterPosition == selectedPosition) View.VISIBLE else View.GONE
            binding.unselectedView.visibility = if (adapterPosition != selectedPosition) View.VISIBLE else View.GONE
        }
    }
}
