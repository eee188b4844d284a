/*
 * Shows each FoodInformationTab as a list row for a MultiType adapter: onCreateViewHolder inflates
 * the row binding, onBindViewHolder hands the tab to the holder, and the holder sets the title and
 * divider and passes row clicks to clickListener.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTab
import me.drakeet.multitype.ItemViewBinder
import unnamed.FoodInfoTabContainerBinding

class FoodInformationTabViewBinder : ItemViewBinder<FoodInformationTab, FoodInformationTabViewBinder.FoodInformationTabViewHolder>() {
    /**
     * While this is null, row clicks do nothing; it is read at click time, so setting it after
     * rows are bound still works.
     */
    var clickListener: ((position: Int, view: View) -> Unit)? = null

    override fun onBindViewHolder(holder: FoodInformationTabViewHolder, item: FoodInformationTab) {

        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FoodInformationTabViewHolder {
        val binding = FoodInfoTabContainerBinding.inflateWithDefaults(inflater, parent, false)
        return FoodInformationTabViewHolder(binding)
    }

    inner class FoodInformationTabViewHolder(private val binding: FoodInfoTabContainerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FoodInformationTab) {

            binding.titleText.text = item.desc ?: ""
            // INVISIBLE rather than GONE keeps the divider's space, so changing the selection does
            // not shift the row's layout.
            binding.divider.visibility = if (item.isShowing) View.VISIBLE else View.INVISIBLE

            // layoutPosition is read when the click happens, not at bind time, so the reported
            // index follows the row if it has moved since binding.
            binding.container.setOnClickListener { view ->
                clickListener?.invoke(layoutPosition, view)
            }
        }
    }
}
