/*
 * Lists the added add-on dishes, each row with a delete button. setDishes replaces the adapter's
 * own list and redraws every row. Each row is bound through data binding with the dish and with
 * the adapter itself, which gives the layout access to getStatusText and getStatusVisibility. A
 * delete click passes the dish at the row's current position to the listener from
 * setOnDeleteClickListener. The adapter does not remove the dish itself, so the listener's owner
 * must call setDishes again.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.databinding.DishAdditionItemBinding
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO
import com.sankuai.ngboss.mainfeature.promotion.view.utils.PromotionUtils

/**
 * 已添加加价购菜品的展示列表Adapter
 */
class DishAdditionAdapter(private val context: Context?) :
    RecyclerView.Adapter<DishAdditionAdapter.DishAdditionViewHolder>() {
    /**
     * This list is owned here and filled only by copying. Callers that change it directly must
     * trigger a notify themselves.
     */
    val dishes: MutableList<DishExtensionInfoTO> = mutableListOf()

    // 定义删除监听回调
    private var deleteListener: OnDeleteClickListener? = null

    interface OnDeleteClickListener {
        fun onDeleteClick(dish: DishExtensionInfoTO)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DishAdditionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ng_promotion_buy_addition_dish_item, parent, false)
        return DishAdditionViewHolder(view)
    }

    /**
     * 绑定ViewHolder数据
     */
    override fun onBindViewHolder(holder: DishAdditionViewHolder, i: Int) {
        holder.bind(dishes[i])
    }

    inner class DishAdditionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: DishAdditionItemBinding

        init {
            binding = DishAdditionItemBinding.bind(itemView)
            binding.deleteView.setOnClickListener {
                // adapterPosition is -1 while a row is being removed or is not yet laid out, and
                // the check ignores such clicks. It also ignores clicks when no listener is set.
                val position = adapterPosition
                if (deleteListener != null && position >= 0) {
                    deleteListener?.onDeleteClick(dishes[position])
                }
            }
        }

        fun bind(dishItemVO: DishExtensionInfoTO) {
            binding.dishItemVO = dishItemVO
            binding.adapter = this@DishAdditionAdapter
            // Applying the bindings now makes a recycled row show the new dish within this bind,
            // instead of briefly showing old values.
            binding.executePendingBindings() // 强制立即执行绑定
        }
    }

    override fun getItemCount(): Int {
        return dishes.size
    }

    /**
     * 设置数据
     */
    fun setDishes(data: List<DishExtensionInfoTO>) {
        this.dishes.clear()
        // Copying means later changes to the caller's list do not show until setDishes is called
        // again.
        this.dishes.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener) {
        deleteListener = onDeleteClickListener
    }

    fun getStatusText(dish: DishExtensionInfoTO): String? {
        // When priceChangeSupport is 1, fixed text is returned whatever the status is. Any other
        // value maps the status, converted with default 0, through PromotionUtils.dishStatusText.
        return if (dish.priceChangeSupport != 1) PromotionUtils.dishStatusText(
            NumberUtils.toIntOrDefault(dish.status, 0)
        ) else "已失效"
    }

    fun getStatusVisibility(dish: DishExtensionInfoTO): Int {
        // The status is hidden only when priceChangeSupport is not 1 and the status is not valid.
        // For example, priceChangeSupport 1 always gives VISIBLE.
        if (dish.priceChangeSupport != 1 && !PromotionUtils.isDishStatusValid(
                NumberUtils.toIntOrDefault(dish.status, 0)
            )
        ) {
            return View.GONE
        }
        return View.VISIBLE
    }
}
