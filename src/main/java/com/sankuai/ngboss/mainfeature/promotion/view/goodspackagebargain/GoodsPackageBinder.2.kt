/*
 * Binds a single BargainGoods row through data binding and limits its price field to decimal input
 * with at most two decimal places and a ceiling of 999999.99.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.ItemGoodsBargainBinding
import com.sankuai.ngboss.ui.utils.TextInputUtils
import me.drakeet.multitype.ItemViewBinder

class GoodsPackageBinder : ItemViewBinder<BargainGoods, GoodsPackageBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemGoodsBargainBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BargainGoods) {
        // -1 is RecyclerView.NO_POSITION; a holder that is no longer attached to an adapter
        // position is left unbound.
        if (holder.adapterPosition == -1) {
            return
        }
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemGoodsBargainBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BargainGoods) {
            binding.item = item
            // Applies the new item at once rather than on the next frame, so a recycled row never
            // shows the previous goods.
            binding.executePendingBindings()
        }

        /**
         * The filter is set up once per holder and is kept when the holder is recycled for other
         * items.
         */
        init {
            binding.etPrice.inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
            val priceInputFilter = NgPriceUtils.PriceInputFilter()
            priceInputFilter.setDecimalLength(2)
            priceInputFilter.setMaxValue(999999.99)
            TextInputUtils.addFilters(binding.etPrice, arrayOf<InputFilter>(priceInputFilter))
        }
    }
}
