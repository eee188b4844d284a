/*
 * Binds each DishSkuTO row to a DishSkuViewHolder inflated from DishSkuItemBinding and leaves all
 * field setup to the holder's bind.
 */
package com.sankuai.ngboss.mainfeature.dish.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.DishSkuItemBinding
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO
import me.drakeet.multitype.ItemViewBinder

class DishSkuViewBinder : ItemViewBinder<DishSkuTO, DishSkuViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DishSkuViewHolder {
        return DishSkuViewHolder(DishSkuItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: DishSkuViewHolder, item: DishSkuTO) {
        holder.bind(item)
    }

    companion object {
        /**
         * Shared by every binder instance and read on each bind, so it must be set before rows
         * bind.
         */
        var boxShown = true
    }
}
