/*
 * Binds one banquet menu SKU row in edit mode, showing its prices and three editable fields:
 * count, percent and banquet cost price. Each holder owns one text watcher per field. On bind,
 * each watcher is detached, the field text is set from the item, and the watcher is reattached, so
 * only user typing writes back into the SkuTO found at the holder's current adapter position.
 * Count and percent edits notify onSkuChanged, and percent edits also recompute salePrice from the
 * view model's menu price. Editable fields depend on item.isControlField, and divider visibility
 * comes from a flag shared by all instances.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.BanquetDishEditItemBaseBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.enums.BanquetMenuField
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuCreateEditViewModel
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.SimpleTextWatcher
import com.sankuai.ngboss.ui.utils.RangeInputFilter
import com.sankuai.ngboss.ui.utils.TextInputUtils
import me.drakeet.multitype.ItemViewBinder
import java.math.BigDecimal

/**
 * 宴会套餐编辑模式的SKU
 *
 */
class BanquetSkuEditBinder(val viewModel: BanquetMenuCreateEditViewModel) : ItemViewBinder<SkuTO, BanquetSkuEditBinder.EditViewHolder>() {

    /**
     * Called with the row's current item when its divider view is tapped; while null, taps do
     * nothing.
     */
    var onSkuClick: ((SkuTO) -> Unit)? = null
    /**
     * Called after a count or percent edit has been written into the item; cost price edits do not
     * call it.
     */
    var onSkuChanged: ((SkuTO) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EditViewHolder {
        val binding = BanquetDishEditItemBaseBinding.inflate(inflater, parent, false)
        return EditViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EditViewHolder, item: SkuTO) {
        // Input rules are applied first so the texts set below pass through the filters for this
        // item's kind; a recycled holder may still carry the other kind's rules.
        holder.bindSku(item)
        holder.mBinding.dishName.text = item.name
        holder.mBinding.unitName.text = item.unitName
        holder.mBinding.ngDishStateTag.setViewVisible(item.saleStatus != null && item.saleStatus == SkuTO.DISH_SALE_STATUS_STOP)
        holder.mBinding.ngDishWeightTag.setViewVisible(item.canWeight != null && item.canWeight == SkuTO.DISH_WEIGHT)
        holder.mBinding.price.text = item.price.formatPrice()
        holder.mBinding.costPrice.text = item.costPrice.formatPriceOrDash()
        holder.mBinding.salePrice.text = item.salePrice.formatPrice()

        // The watcher is detached while the text is set, otherwise filling the field would run
        // PercentWatcher, overwrite percent and salePrice and fire onSkuChanged; cost and count
        // follow the same pattern.
        holder.mBinding.percent.apply {
            removeTextChangedListener(holder.percentWatcher)
            setText(item.percent.formatDoublePrice())
            addTextChangedListener(holder.percentWatcher)
        }
        holder.mBinding.banquetCostPrice.apply {
            removeTextChangedListener(holder.costWatcher)
            setText(item.banquetCostPrice.formatPrice())
            addTextChangedListener(holder.costWatcher)
        }
        holder.mBinding.count.apply {
            removeTextChangedListener(holder.countWatcher)
            // Weighed SKUs show formatThousandths; others show the integer quotient, e.g. 3000
            // gives "3" and 2500 gives "2"; a null count shows "1" while item.count stays null
            // until edited.
            setText(if (item.canWeight != null && item.canWeight == SkuTO.DISH_WEIGHT) item.count.formatThousandths()
            else (item.count?.div(1000)?.toString() ?: "1"))
            addTextChangedListener(holder.countWatcher)
        }
        // Each editable field is enabled with the normal background only when the item reports it
        // as a control field; otherwise it is disabled with the disabled background.
        if (item.isControlField(BanquetMenuField.COUNT.value)) {
            holder.mBinding.count.setBackgroundResource(R.drawable.ng_spec_price_bg)
            holder.mBinding.count.isEnabled = true
        } else {
            holder.mBinding.count.setBackgroundResource(R.drawable.ng_spec_price_disable_bg)
            holder.mBinding.count.isEnabled = false
        }
        if (item.isControlField(BanquetMenuField.PERCENT.value)) {
            holder.mBinding.percentContainer.setBackgroundResource(R.drawable.ng_spec_price_bg)
            holder.mBinding.percent.isEnabled = true
        } else {
            holder.mBinding.percentContainer.setBackgroundResource(R.drawable.ng_spec_price_disable_bg)
            holder.mBinding.percent.isEnabled = false
        }
        if (item.isControlField(BanquetMenuField.BANQUET_COST_PRICE.value)) {
            holder.mBinding.banquetCostPrice.setBackgroundResource(R.drawable.ng_spec_price_bg)
            holder.mBinding.banquetCostPrice.isEnabled = true
            holder.mBinding.banquetCostPrice.hint = "请输入"
        } else {
            holder.mBinding.banquetCostPrice.setBackgroundResource(R.drawable.ng_spec_price_disable_bg)
            holder.mBinding.banquetCostPrice.isEnabled = false
            holder.mBinding.banquetCostPrice.hint = "无权限输入"
        }
        // hideDivider lives in the companion, so it applies to every row of every instance and is
        // read on each bind.
        if (!hideDivider) {
            holder.mBinding.divider.visibility = View.VISIBLE
        } else {
            holder.mBinding.divider.visibility = View.INVISIBLE
        }
    }

    inner class EditViewHolder(val mBinding: BanquetDishEditItemBaseBinding) : RecyclerView.ViewHolder(mBinding.root) {
        val percentWatcher = PercentWatcher(this@BanquetSkuEditBinder, this)
        val costWatcher = BanquetCostWatcher(this@BanquetSkuEditBinder, this)
        val countWatcher = CountWatcher(this@BanquetSkuEditBinder, this)

        /**
         * Non-weighed counts are limited to whole numbers from 1 to 999.
         */
        private val countFilters = arrayOf(RangeInputFilter(1, 999))
        private val decimalFilters: Array<InputFilter> = TextInputUtils.getMaxLengthWithDotFilter(3, 3)

        init {
            mBinding.divider.setOnClickListener { handleClick(this@BanquetSkuEditBinder, this@EditViewHolder, it) }
            // The cost price limit, at most 999999.99 with two decimals, is the same for every SKU
            // kind, so it is set once per holder.
            NgPriceUtils.setDecimalInputFilter(mBinding.banquetCostPrice, 999999.99, 2)
        }

        private fun handleClick(binder: BanquetSkuEditBinder, holder: EditViewHolder, view: View) {
            binder.onSkuClick?.let {
                // adapterPosition is read at tap time, so the item is the one the row shows now
                // rather than the one first bound.
                val item = getAdapter(binder).items[holder.adapterPosition] as SkuTO
                it(item)
            }
        }

        fun bindSku(item: SkuTO) {
            if (item.canWeight == null || item.canWeight != SkuTO.DISH_WEIGHT) {
                // Non-weighed SKUs allow a percent up to 100.00 with two decimals and only digits
                // in the count.
                NgPriceUtils.setDecimalInputFilter(mBinding.percent, 100.00, 2)
                //不计重不能输入小数点
                mBinding.count.keyListener = DigitsKeyListener.getInstance("1234567890")
                //数量必须为 1-999
                @Suppress("UNCHECKED_CAST")
                mBinding.count.filters = countFilters as Array<InputFilter>
            } else {
                // Weighed SKUs allow a percent up to 10000.00 and a decimal point in the count.
                NgPriceUtils.setDecimalInputFilter(mBinding.percent, 10000.00, 2)
                mBinding.count.keyListener = DigitsKeyListener.getInstance("1234567890.")
                mBinding.count.filters = decimalFilters
            }
        }

        inner class CountWatcher(private val binder: BanquetSkuEditBinder, private val holder: EditViewHolder) : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                getAdapter(binder).items[holder.adapterPosition]?.let {
                    val item = it as SkuTO
                    // Text is scaled by 1000 and truncated to a long, e.g. "2.5" gives 2500 and
                    // "1.2345" gives 1234; empty text sets count to null.
                    item.count = s?.takeIf { s.isNotEmpty() }?.let { BigDecimal(it.toString()).multiply(BigDecimal(1000L)).setScale(0, BigDecimal.ROUND_DOWN).toLong() }
                    binder.onSkuChanged?.invoke(item)
                }
            }
        }

        inner class BanquetCostWatcher(private val binder: BanquetSkuEditBinder, private val holder: EditViewHolder) : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                getAdapter(binder).items[holder.adapterPosition]?.let {
                    val item = it as SkuTO
                    // Stored in hundredths after truncation, e.g. "12.345" gives 1234; empty text
                    // sets it to null.
                    item.banquetCostPrice = s?.takeIf { s.isNotEmpty() }?.let { BigDecimal(it.toString()).multiply(BigDecimal(100L)).setScale(0, BigDecimal.ROUND_DOWN).toLong() }
                }
            }
        }


        inner class PercentWatcher(private val binder: BanquetSkuEditBinder, private val holder: EditViewHolder) : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                getAdapter(binder).items[holder.adapterPosition]?.let {
                    val item = it as SkuTO
                    // Empty text sets percent to null, which also clears salePrice below.
                    item.percent = s?.takeIf { s.isNotEmpty() }?.toString()?.toDouble()
                    // The sale price comes from the menu price in the view model's menuData and
                    // the new percent via NgPriceUtils.calculatePriceByPercent; if either is
                    // missing it becomes null.
                    val price = binder.viewModel.menuData.value?.price
                    val salePrice = if (price != null && item.percent != null) {
                        NgPriceUtils.calculatePriceByPercent(price, item.percent!!)
                    } else {
                        null
                    }
                    item.salePrice = salePrice
                    // The sale price view is written here directly because typing does not rebind
                    // the row.
                    holder.mBinding.salePrice.setText(item.salePrice.formatPrice())
                    binder.onSkuChanged?.invoke(item)
                }
            }
        }

        /**
         * This is the adapter the binder is registered with; the watchers and the click handler
         * index its items by adapter position.
         */
        private fun getAdapter(binder: BanquetSkuEditBinder) = binder.adapter

    }

    companion object {
        /**
         * Shared by all binder instances; setHideDivider takes effect only for rows bound after
         * the call.
         */
        private var hideDivider = false

        fun setHideDivider(hide: Boolean) {
            hideDivider = hide
        }
    }
}
