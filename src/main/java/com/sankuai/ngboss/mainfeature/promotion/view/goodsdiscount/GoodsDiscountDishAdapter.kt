/*
 * Shows the dishes of one discount rule in a RecyclerView and lets the user remove them. The
 * adapter keeps its own copy of the list. A tap on a row's image first removes that row locally,
 * then reports the dish id through DishRemovedListener so the owner can drop the same dish from
 * its own data. Every bind also strikes through the original price.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import unnamed.GoodsDiscountDishItemBinding
import unnamed.GoodsDiscountDishItem
import unnamed.ListIndexFinder
import com.sankuai.ngboss.ui.utils.ClickDebouncer

/**
 * 折扣规则下的菜品列表Adapter
 */
class GoodsDiscountDishAdapter : RecyclerView.Adapter<GoodsDiscountDishAdapter.DishViewHolder>() {

    /**
     * Backing list. The dishes setter copies entries into it, so the caller's list is not touched
     * by removals here.
     */
    private val dishStore : ArrayList<GoodsDiscountDishItem> = ArrayList()

    private var listener : DishRemovedListener? = null

    /**
     * Assigning copies all entries and redraws every row. Reading returns the live backing list,
     * not a snapshot.
     */
    var dishes: List<GoodsDiscountDishItem>
        get() = dishStore
        set(data) {
            dishStore.clear()
            dishStore.addAll(data)
            notifyDataSetChanged()
        }

    private fun removeDish(dishId : Long) {
        // An id that is not in the list gives NO_POSITION and the call does nothing, so a second
        // tap on a row already removed is ignored.
        val index = ListIndexFinder.indexOfId(dishStore, dishId)
        if (index == RecyclerView.NO_POSITION) {
            return
        }
        notifyItemRemoved(index)
        dishStore.removeAt(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DishViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ng_goods_discount_dish_item, parent, false)
        return DishViewHolder(view)
    }

    override fun getItemCount(): Int = dishStore.size

    override fun onBindViewHolder(holder: DishViewHolder, position: Int) {
        // With an empty list the range is 0..-1, so every position is skipped rather than indexing
        // out of bounds.
        if (position !in 0..(dishStore.size-1)) {
            return
        }
        holder.bindDish(dishStore[position])
    }

    fun setDishRemovedListener(callback: DishRemovedListener) {
        listener = callback
    }

    inner class DishViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = GoodsDiscountDishItemBinding.bind(itemView)

        init {
            binding.image.setOnClickListener {
                if (ClickDebouncer.isFastClick()) {
                    return@setOnClickListener
                }
                // The !! assumes bindDish has run for this holder. The local removal happens even
                // when no listener is set.
                removeDish(binding.item!!.dish.id)
                listener?.onDishRemoved(binding.item!!.dish.id)
            }
        }

        fun bindDish(item: GoodsDiscountDishItem) {
            binding.item = item
            binding.executePendingBindings()
            binding.originalPriceText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        }

    }

    interface DishRemovedListener {
        fun onDishRemoved(dishId : Long)
    }
}
