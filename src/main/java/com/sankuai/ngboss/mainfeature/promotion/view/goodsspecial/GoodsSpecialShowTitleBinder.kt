/*
 * Binds PromotionTitleItemVO rows to the ng_goods_special_show_title_item layout.
 * onCreateViewHolder inflates the layout without attaching it to the parent, and onBindViewHolder
 * passes the item's title resource to the data binding and flushes it.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.NgGoodsSpecialShowTitleItemBinding
import me.drakeet.multitype.ItemViewBinder

class GoodsSpecialShowTitleBinder : ItemViewBinder<PromotionTitleItemVO, GoodsSpecialShowTitleBinder.TitleViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup): TitleViewHolder {
        val rootView = inflater.inflate(R.layout.ng_goods_special_show_title_item,
                parent, false)
        return TitleViewHolder(rootView)
    }


    override fun onBindViewHolder(holder: TitleViewHolder, item: PromotionTitleItemVO) {
        holder.bind(item)
    }


    /**
     * Nested rather than inner, since it needs nothing from the binder.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: NgGoodsSpecialShowTitleItemBinding

        init {
            binding = NgGoodsSpecialShowTitleItemBinding.bind(itemView)
        }

        fun bind(item: PromotionTitleItemVO) {
            binding.setTitle(item.title)
            // Forces the binding to apply now instead of on the next frame, so a recycled row
            // never shows a stale title.
            binding.executePendingBindings()
        }
    }
}
