/*
 * Renders a plain String as a title row in a multitype RecyclerView list. Each holder inflates the
 * title layout once and wraps it in a data binding. Each bind sets the title on that binding and
 * applies it at once.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import unnamed.GoodsDiscountShowTitleItemBinding
import me.drakeet.multitype.ItemViewBinder

class ShowTitleViewBinder : ItemViewBinder<String, ShowTitleViewBinder.TitleViewHolder>() {

    override fun onBindViewHolder(holder: TitleViewHolder, item: String) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): TitleViewHolder {
        return createViewHolder(inflater, group)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        val view = inflater.inflate(R.layout.ng_goods_discount_show_title_item, parent, false)
        return TitleViewHolder(view)
    }

    protected fun bindItem(holder: TitleViewHolder, item: String) {
        holder.bindTitle(item)
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created once per holder and reused whenever the row is recycled.
         */
        private val binding = GoodsDiscountShowTitleItemBinding.bind(itemView)

        fun bindTitle(title: String) {
            binding.setTitle(title)
            // Applies the title at once, so a recycled row does not briefly show the previous
            // row's title.
            binding.executePendingBindings()
        }
    }
}
