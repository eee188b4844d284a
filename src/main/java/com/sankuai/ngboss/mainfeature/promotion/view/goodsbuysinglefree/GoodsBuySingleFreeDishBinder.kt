/*
 * Renders one selectable dish row of a buy-and-get-free promotion inside a MultiType RecyclerView
 * list. onCreateViewHolder inflates the data-binding layout into a DishHolder. onBindViewHolder
 * then wires the row's click listeners to the current item, and DishHolder.bind fills in the name,
 * the selection mark and the delete button. Row taps and delete taps go to the host through the
 * two optional callbacks, while the weight tip icon opens an explanatory dialog on its own.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.dialog.SimpleMessageDialog
import com.sankuai.ngboss.databinding.GoodsBuySingleFreeSelectDishBinding
import com.sankuai.ngboss.mainfeature.main.version.VersionConfigManager
import com.sankuai.ngboss.mainfeature.main.version.VersionFeature
import me.drakeet.multitype.ItemViewBinder

class GoodsBuySingleFreeDishBinder : ItemViewBinder<GoodsBuySingleFreeDishHeaderVO, GoodsBuySingleFreeDishBinder.DishHolder>() {

    /**
     * The host sets this before items are bound; if it is left null, a row tap does nothing.
     */
    var onItemClick: ((item: GoodsBuySingleFreeDishHeaderVO) -> Unit)? = null
    var onDeleteClick: ((item: GoodsBuySingleFreeDishHeaderVO) -> Unit)? = null

    override fun onBindViewHolder(holder: DishHolder, item: GoodsBuySingleFreeDishHeaderVO) {
        // Listeners are replaced on every bind, so a recycled holder reports the item it now
        // shows, not the one it was created for.
        holder.mBinding.itemContainer.setOnClickListener {
            onItemClick?.invoke(item)
        }
        holder.mBinding.weightTipIcon.setOnClickListener {
            StatisticTracker.trackClick("", "")
            // The dialog explains that for weighed dishes the buy and free quantities are weights,
            // so with a kilogram unit, buy 2 get 1 means buy 2 kg and get 1 kg free.
            SimpleMessageDialog.builder()
                .positiveText(holder.itemView.context.getString(R.string.ng_i_know))
                .onPositiveClick {
                    it.dismiss()
                }.message(
                    "称重菜的买赠数量为称重菜的重量，例如：" +
                            "称重菜单位为公斤，设置买2赠1为“买2公斤送1公斤”，如需设置买1斤" +
                            "送半斤，请将半斤的赠品设置为一个普通菜品"
                )
                .create(holder.itemView.context).show()
        }

        holder.mBinding.deleteButton.setOnClickListener {
            onDeleteClick?.invoke(item)
        }

        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DishHolder {
        return DishHolder(GoodsBuySingleFreeSelectDishBinding.inflate(inflater, parent, false))
    }

    inner class DishHolder(
        val mBinding: GoodsBuySingleFreeSelectDishBinding
    ) : RecyclerView.ViewHolder(mBinding.root) {

        fun bind(item: GoodsBuySingleFreeDishHeaderVO) {
            mBinding.nameText.text = item.str
            mBinding.selectedIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // This is reported on every bind, so a selected row that scrolls back into view is
            // counted again.
            if (mBinding.selectedIcon.visibility == View.VISIBLE) {
                StatisticTracker.trackView("", "")
            }
            // shown only for selected items while the weight feature is not supported
            mBinding.deleteButton.visibility = if (item.isSelected && !VersionConfigManager.getInstance().isSupported(VersionFeature.PROMOTION_SPECIAL_DISH_WEIGHT)) View.VISIBLE else View.GONE
        }

    }

}
