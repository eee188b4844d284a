package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.BanquetMenuDetailHeaderBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO
import me.drakeet.multitype.ItemViewBinder

/**
 * Binds the header row of the menu detail list.
 */
class BanquetMenuViewBinder : ItemViewBinder<BanquetMenuTO, BanquetMenuViewBinder.BanquetMenuViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BanquetMenuViewHolder {
        val binding = BanquetMenuDetailHeaderBinding.inflate(inflater, parent, false)
        return BanquetMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BanquetMenuViewHolder, item: BanquetMenuTO) {
        val binding = holder.getBinding()
        binding.setItem(item)
        binding.nameText.setText(item.banquetName)
        binding.priceText.setText(formatPrice(item.price))
        binding.categoryText.setText(item.categoryName)
        binding.codeText.setText(item.code)
        binding.belongText.setText(item.belongStr)
        binding.stateText.setText(item.stateStr)
        // The boxed 1 is compared with equals, so a null or any other value shows "否".
        binding.priceChangeText.setText(if ((java.lang.Integer.valueOf(1) == item.priceChangeSupport)) "是" else "否")
        // This uses the same condition as the price-change label. Only the unsupported case adds
        // the warning about required options.
        binding.noteText.setText(
                if ((java.lang.Integer.valueOf(1) ==
                                item.priceChangeSupport)) "注：做法和加料包含在餐标中" else "注：做法和加料包含在餐标中，需确保菜单内菜品未配置必选做法、加料，否则会导致在收银端无法下单")
        // A null dish list counts as 0.
        val count = item.skuList?.size ?: 0
        binding.dishTitleText.setText("菜单内菜品 ($count)")
    }

    inner class BanquetMenuViewHolder(private val mBinding: BanquetMenuDetailHeaderBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun getBinding(): BanquetMenuDetailHeaderBinding {
            return mBinding
        }
    }
}
