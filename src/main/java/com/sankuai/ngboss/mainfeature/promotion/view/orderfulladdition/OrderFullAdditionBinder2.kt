/*
 * Draws a GoodsHeaderItem row in a multitype RecyclerView list through a data-binding layout and
 * passes its taps out of the binder. The binder holds two outlets: an optional callback, set with
 * setCallback, for the add and delete icons, and the onItemClick lambda for the select text. Both
 * are read only when a tap happens, so they can be assigned after rows are bound. The select text
 * appears only when the item asks for it and the first POS version has no replacement URL for the
 * special dish combo feature.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.orderfulladdition

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.ItemGoodsHeaderBinding
import com.sankuai.ngboss.mainfeature.main.version.VersionConfigManager
import com.sankuai.ngboss.mainfeature.main.version.VersionFeature
import com.sankuai.ngboss.mainfeature.promotion.view.bean.GoodsHeaderItem
import me.drakeet.multitype.ItemViewBinder

class OrderFullAdditionBinder2 :
    ItemViewBinder<GoodsHeaderItem, OrderFullAdditionBinder2.OrderFullAdditionViewHolder>() {

    /**
     * Stays null until setCallback is called, and while it is null, add and delete taps do
     * nothing.
     */
    private var callback: OrderFullAdditionCallback? = null
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): OrderFullAdditionViewHolder {
        // The row is not attached to the parent here, because RecyclerView attaches it itself.
        return OrderFullAdditionViewHolder(ItemGoodsHeaderBinding.inflate(inflater, parent, false))
    }

    // 填充数据
    override fun onBindViewHolder(holder: OrderFullAdditionViewHolder, item: GoodsHeaderItem) {
        holder.bind(item)
    }

    inner class OrderFullAdditionViewHolder(private var mBinding: ItemGoodsHeaderBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bind(item: GoodsHeaderItem) {
            mBinding.setItem(item)

            // Both conditions must hold: with isShowSelect true but a replacement URL present, the
            // text is GONE. Setting visibility in both branches also resets recycled rows.
            mBinding.tvSelect.visibility =
                if (item.isShowSelect && (!VersionConfigManager.getFirstPosVersion()
                        .hasReplacementUrl(VersionFeature.PROMOTION_SPECIAL_DISH_COMBO))
                ) View.VISIBLE else View.GONE
            mBinding.tvSelect.setOnClickListener { onItemClick?.invoke(item) }
            // Forces the pending binding to run now, so the row shows the new item's values before
            // it is drawn.
            mBinding.executePendingBindings()
            mBinding.tvAdd.setOnClickListener {
                callback?.onAddClick()
            }
            mBinding.ivDelete.setOnClickListener {
                callback?.onDeleteClick()
            }
        }
    }

    /**
     * Returns this binder so the call can be chained where the binder is registered.
     */
    fun setCallback(callback: OrderFullAdditionCallback): OrderFullAdditionBinder2 {
        this.callback = callback
        return this
    }

    interface OrderFullAdditionCallback {
        /**
         * The empty default body lets implementers override only onDeleteClick.
         */
        fun onAddClick() {
        }

        fun onDeleteClick()
    }

    var onItemClick: ((GoodsHeaderItem) -> Unit)? = null
}
