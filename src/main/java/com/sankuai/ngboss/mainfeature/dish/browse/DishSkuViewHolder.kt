/*
 * Fills one SKU row's data binding and shows or hides its box widgets.
 */
package com.sankuai.ngboss.mainfeature.dish.browse

import android.support.v7.widget.RecyclerView
import android.view.View
import com.sankuai.ngboss.databinding.DishSkuItemBinding
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO

class DishSkuViewHolder(private val binding: DishSkuItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: DishSkuTO) {
        binding.item = item
        // Shows a 1-based index: adapterPosition 0 displays 1, and 4 displays 5.
        binding.position = adapterPosition + 1 // 序号从1开始
        // The box container and checkbox appear only when the SKU uses a box and the screen-wide
        // boxShown flag is true; otherwise both are GONE.
        if (item.useBox && DishSkuViewBinder.boxShown) {
            binding.boxContainer.visibility = View.VISIBLE
            binding.boxCheck.visibility = View.VISIBLE
        } else {
            binding.boxContainer.visibility = View.GONE
            binding.boxCheck.visibility = View.GONE
        }
    }

}
