/*
 * Shows a row with a title and a count of dishes that are not counted toward the full-reduce
 * threshold, as a binder in a multitype RecyclerView list. onCreateViewHolder inflates the row and
 * wraps it in an inner view holder. onBindViewHolder casts the item to GoodsSpecialItemVO and
 * pushes its num, together with the binder's shared title, into the data binding.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfullreduce

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.databinding.NgFullReduceShowDishNumItemBinding
import com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial.GoodsSpecialItemVO
import me.drakeet.multitype.ItemViewBinder

class ExcludeNumBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    private var title: String = "不计入满减门槛金额的菜品"

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if the adapter sends another item or holder type
        // here, because the binder is declared for Any and the compiler cannot check them.
        bindViewHolder(holder as ExcludeNumViewHolder, item as GoodsSpecialItemVO)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ExcludeNumViewHolder {
        val rootView = inflater.inflate(R2.Layout2.ng_full_reduce_show_dish_num_item, parent, false)
        return ExcludeNumViewHolder(rootView)
    }

    protected fun bindViewHolder(holder: ExcludeNumViewHolder, item: GoodsSpecialItemVO) {
        holder.bindItem(item)
    }

    inner class ExcludeNumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = NgFullReduceShowDishNumItemBinding.bind(itemView)

        internal fun bindItem(num: GoodsSpecialItemVO) {
            binding.setNum(num.num)
            // title is read from the enclosing binder at bind time, so a setTitle call only shows
            // on rows bound after it.
            binding.setTitle(title)
            binding.executePendingBindings()
        }
    }
}
