/*
 * Renders DishItemBase entries as data-bound rows in a MultiType RecyclerView. The library calls
 * onCreateViewHolder and onBindViewHolder, which forward to the protected createViewHolder and
 * bindViewHolder hooks. The holder then puts the dish into its binding and flushes it at once.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.DishItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.DishItemBase
import me.drakeet.multitype.ItemViewBinder

internal class DishItemViewBinder : ItemViewBinder<DishItemBase, DishItemViewBinder.DishViewHolder>() {

    /**
     * Keeps the inflated binding so a recycled row can be rebound without inflating again.
     */
    inner class DishViewHolder(private val binder: DishItemBinding) : RecyclerView.ViewHolder(binder.root) {
        fun bind(dish: DishItemBase) {
            binder.dish = dish
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous dish.
            binder.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: DishViewHolder,
                                  item: DishItemBase) {
        bindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    group: ViewGroup): DishViewHolder {
        return createViewHolder(inflater, group)
    }

    protected fun createViewHolder(inflater: LayoutInflater,
                                   parent: ViewGroup): DishViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return DishViewHolder(DishItemBinding.inflate(inflater, parent, false))
    }

    protected fun bindViewHolder(holder: DishViewHolder,
                                 item: DishItemBase) {
        holder.bind(item)
    }

}
