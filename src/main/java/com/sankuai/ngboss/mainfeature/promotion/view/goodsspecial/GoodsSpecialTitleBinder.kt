/*
 * Supplies view holders for GoodsSpecialTitleVO rows. onCreateViewHolder inflates
 * ng_goods_special_title_item without attaching it to the parent, and the holder binds
 * GoodsSpecialTitleItemBinding to the inflated view.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsspecial

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import unnamed.GoodsSpecialTitleItemBinding
import me.drakeet.multitype.ItemViewBinder

class GoodsSpecialTitleBinder : ItemViewBinder<GoodsSpecialTitleVO, GoodsSpecialTitleBinder.TitleViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup): TitleViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val rootView = inflater.inflate(R.layout.ng_goods_special_title_item,
                parent, false)
        return TitleViewHolder(rootView)
    }


    override fun onBindViewHolder(holder: TitleViewHolder, item: GoodsSpecialTitleVO) {
    }


    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: GoodsSpecialTitleItemBinding

        init {
            binding = GoodsSpecialTitleItemBinding.bind(itemView)
        }
    }
}
