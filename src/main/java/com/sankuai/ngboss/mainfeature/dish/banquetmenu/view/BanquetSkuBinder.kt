/*
 * Binds one banquet menu SKU row for read-only display, filling name, tags, count, percent and
 * banquet cost price from a SkuTO. The holder only keeps the generated binding, and every value is
 * set in onBindViewHolder, so a recycled row is fully rewritten on each bind.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.BanquetDishDetailItemBaseBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO
import me.drakeet.multitype.ItemViewBinder

/**
 * 宴会套餐的SKU
 *
 */
class BanquetSkuBinder : ItemViewBinder<SkuTO, BanquetSkuBinder.SkuViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SkuViewHolder {
        val binding = BanquetDishDetailItemBaseBinding.inflate(inflater, parent, false)
        return SkuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SkuViewHolder, item: SkuTO) {
        holder.mBinding.dishName.text = item.name
        holder.mBinding.dishStateTag.setViewVisible(item.saleStatus != null && item.saleStatus == SkuTO.DISH_SALE_STATUS_STOP)
        holder.mBinding.dishWeightTag.setViewVisible(item.canWeight != null && item.canWeight == SkuTO.DISH_WEIGHT)
        // The separator between the tags shows only when the stop-sale and weighed tags are both
        // visible.
        holder.mBinding.tagSplit.setViewVisible(item.saleStatus != null
                && item.saleStatus == SkuTO.DISH_SALE_STATUS_STOP
                && item.canWeight != null
                && item.canWeight == SkuTO.DISH_WEIGHT)
        // The count goes through formatThousandths, since the edit binder stores counts scaled by
        // 1000.
        holder.mBinding.count.text = formatThousandths(item.count) + " ${item.unitName}"
        holder.mBinding.banquetPercent.text = "${item.percent}%"
        // A null banquet cost price shows an em dash instead of a formatted price.
        val costStr = item.banquetCostPrice?.let { formatPrice(it) }
        holder.mBinding.banquetCostPrice.text = costStr ?: "—"
    }

    inner class SkuViewHolder(val mBinding: BanquetDishDetailItemBaseBinding) : RecyclerView.ViewHolder(mBinding.root)

}
