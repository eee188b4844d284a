/*
 * Shows each ParamsLinkDishVO as a row whose MultiPriceView displays the item's multiPriceVO. The
 * binder passes the item and its adapter position to the holder, which hides the divider on the
 * last row and routes delete taps to paramsListener.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.ItemLinkDishBinding
import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.MultiPriceView
import com.sankuai.ngboss.mainfeature.dish.parameters.OnParamsLinkDishListener
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO
import me.drakeet.multitype.ItemViewBinder

class UpdateMultiPriceViewBinder :
    ItemViewBinder<ParamsLinkDishVO, UpdateMultiPriceViewBinder.MultiPriceViewHolder>() {
    private val tag = "UpdateMutliPriceViewBinder"

    /**
     * Set by the owner; while it is null, delete taps do nothing.
     */
    var paramsListener: OnParamsLinkDishListener? = null

    override fun onBindViewHolder(holder: MultiPriceViewHolder, item: ParamsLinkDishVO) {
        // The position is read at bind time, so the delete callback reports the position from this
        // bind.
        holder.bind(item, getPosition(holder))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MultiPriceViewHolder {
        val binding = ItemLinkDishBinding.inflate(inflater, parent, false)
        return MultiPriceViewHolder(binding)
    }

    inner class MultiPriceViewHolder(private val mbinding: ItemLinkDishBinding) :
        RecyclerView.ViewHolder(mbinding.root) {
        fun bind(item: ParamsLinkDishVO, position: Int) {
            // With 3 items, position 2 hides its divider and positions 0 and 1 show it.
            val size = adapter.itemCount
            // The last item hides its divider
            if (position == size - 1) {
                mbinding.divider.visibility = View.GONE
            } else
                mbinding.divider.visibility = View.VISIBLE
            // A new listener is set on every bind, so a recycled view reports its current item and
            // position.
            mbinding.multiPriceView.setDelete (object : MultiPriceView.DeleteListener {
                override fun onDelete() {
                    paramsListener?.onItemSelected(item, position)
                }
            })
            mbinding.multiPriceView.sourceFromAddDish = true
            // The second argument is true only on the last row, found the same way as the divider
            // check.
            mbinding.multiPriceView.setData(item.multiPriceVO, position == adapter.itemCount - 1)
        }
    }

}
