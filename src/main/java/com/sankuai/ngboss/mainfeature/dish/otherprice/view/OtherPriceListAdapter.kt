/*
 * Shows a list of OtherPriceItemVO rows, each bound through data binding to a layout with a price
 * input field. Whether the input can be edited comes from a flag in the companion object. Every
 * adapter instance shares that flag, and each row reads it when it is bound. The input gets a
 * 12-character length filter when the holder is created. On every bind it also gets a two-decimal
 * filter whose upper limit depends on the item's dish type.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.view

import android.support.v7.widget.RecyclerView
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO
import com.sankuai.ngboss.ui.utils.TextInputUtils
import unnamed.OtherPriceListItemBinding

class OtherPriceListAdapter(private val prices: ArrayList<OtherPriceItemVO>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Changing this flag does not update rows already bound; they pick up the new value only
         * when rebound.
         */
        private var priceEditable = true

        fun setPriceEditable(value: Boolean) {
            priceEditable = value
        }

        fun isPriceEditable() = priceEditable
    }
    private val TAG = "OtherPriceListAdapter"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from createItemViewHolder, which is true because
        // onCreateViewHolder returns only those.
        bindItemViewHolder(holder as PriceViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }
    /**
     * The index argument receives the view type and is ignored, so every row uses the same layout.
     */
    fun createItemViewHolder(parent: ViewGroup, index: Int): PriceViewHolder {
        val binding = OtherPriceListItemBinding.inflateItem(LayoutInflater.from(parent.context), parent, false)
        return PriceViewHolder(binding)
    }

    fun bindItemViewHolder(holder: PriceViewHolder, position: Int) {
        val item = prices[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = prices.size

    inner class PriceViewHolder(private val mBinding: OtherPriceListItemBinding) : RecyclerView.ViewHolder(mBinding.root) {
        init {
            mBinding.priceInput.filters = arrayOf<InputFilter>(TextInputUtils.createLengthFilter(12))
        }
        fun bind (item: OtherPriceItemVO) {
            mBinding.setItem(item)
            mBinding.priceInput.isEnabled = isPriceEditable()
            mBinding.priceInput.hint = if (isPriceEditable()) "请输入" else "无权限输入"
            // This makes the binding write the item's values right away, instead of on a later
            // frame, before the input filter is chosen.
            mBinding.executePendingBindings()
            // The limit is 999.99 for box items, 99999.99 for side items, and 999999.99 for any
            // other type, always with two decimals.
            when(item.type){
                DishType.DISH_BOX.type   -> { NgPriceUtils.setDecimalInputFilter(mBinding.priceInput, 999.99, 2) }
                DishType.DISH_SIDE.type  -> { NgPriceUtils.setDecimalInputFilter(mBinding.priceInput, 99999.99, 2) }
                else -> { NgPriceUtils.setDecimalInputFilter(mBinding.priceInput, 999999.99, 2) }
            }
        }
    }


}
