/*
 * Renders each GoodsBuyAdditionItem as a promotion row in a multitype RecyclerView list. The
 * binder inflates one ItemPromoBinding per holder and passes each bound item to the holder, which
 * fills in the row's texts. Both the content and rule views are set visible on every bind.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuyaddition

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import unnamed.ItemPromoBinding
import me.drakeet.multitype.ItemViewBinder

class GoodsBuyAdditionBinder : ItemViewBinder<GoodsBuyAdditionItem, GoodsBuyAdditionBinder.GoodsBuyAdditionViewHolder>() {
    override fun onBindViewHolder(holder: GoodsBuyAdditionViewHolder, item: GoodsBuyAdditionItem) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsBuyAdditionViewHolder {
        val binding =
            ItemPromoBinding.inflate(inflater, parent, false)
        return GoodsBuyAdditionViewHolder(binding)
    }

    inner class GoodsBuyAdditionViewHolder(private val binding: ItemPromoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: GoodsBuyAdditionItem) {
            binding.ngTvGoodsBuyAdditionShowContent.visibility = View.VISIBLE
            binding.ngTvGoodsBuyAdditionShowRule.visibility = View.VISIBLE
            // The rule sentence inserts buyNumber as is and addonPrice as formatted by
            // NgPriceUtils.formatFenAsYuan, then appends the fixed exchange-for-one clause.
            binding.ngTvGoodsBuyAdditionShowRule.text = "每购买以下菜品 ${item.buyNumber} 份，加价 ${NgPriceUtils.formatFenAsYuan(item.addonPrice)} 元" +
                    "换购以下菜品 1 份"
            // The title takes positiveGoodsIdList through string interpolation, so the whole list
            // appears in the form produced by its toString.
            binding.ngTvGoodsBuyAdditionShowTitle.text = "购买菜品(${item.positiveGoodsIdList})"
        }
    }
}
