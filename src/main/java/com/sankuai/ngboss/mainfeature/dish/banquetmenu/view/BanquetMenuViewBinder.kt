/*
 * Fills the header row of the menu detail list from a BanquetMenuTO by copying its fields into the
 * header binding's text views. The holder only exposes its binding; all the work happens in
 * onBindViewHolder.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import unnamed.BanquetMenuDetailHeaderBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO
import me.drakeet.multitype.ItemViewBinder

class BanquetMenuViewBinder : ItemViewBinder<BanquetMenuTO, BanquetMenuViewBinder.BanquetMenuViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BanquetMenuViewHolder {
        val binding = BanquetMenuDetailHeaderBinding.inflate(inflater, parent, false)
        return BanquetMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BanquetMenuViewHolder, item: BanquetMenuTO) {
        val binding = holder.getBinding()
        binding.setBanquetMenu(item)
        // The view names do not describe what they show. For example, remarkView gets the name,
        // priceView gets belongStr and labelTwoView gets the formatted price.
        binding.remarkView.setText(item.banquetName)
        binding.labelTwoView.setText(formatPrice(item.price))
        binding.countView.setText(item.categoryName)
        binding.tagView.setText(item.code)
        binding.priceView.setText(item.belongStr)
        binding.labelFourView.setText(item.stateStr)
        // In Kotlin, == on Integer calls equals, so a null priceChangeSupport or any value other
        // than 1 gives "否". The same test picks the shorter note in the next statement.
        binding.labelThreeView.setText(if ((java.lang.Integer.valueOf(1) == item.priceChangeSupport)) "是" else "否")
        binding.statusView.setText(
                if ((java.lang.Integer.valueOf(1) ==
                                item.priceChangeSupport)) "注：做法和加料包含在餐标中" else "注：做法和加料包含在餐标中，需确保菜单内菜品未配置必选做法、加料，否则会导致在收银端无法下单")
        // A null skuList counts as 0; three skus make the label end in "(3)".
        val count = item.skuList?.size ?: 0
        binding.labelOneView.setText("菜单内菜品 ($count)")
    }

    inner class BanquetMenuViewHolder(private val mBinding: BanquetMenuDetailHeaderBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun getBinding(): BanquetMenuDetailHeaderBinding {
            return mBinding
        }
    }
}
