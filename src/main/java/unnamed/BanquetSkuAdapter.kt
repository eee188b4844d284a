/*
 * Binds each spec row (SkuTO) of a banquet menu to an editable item view and writes the user's
 * edits straight back into that SkuTO. onBindViewHolder first fills the read-only labels. It then
 * installs the input rules for the row's weighing mode through bindWeightInput. Last, it sets the
 * three editable fields with their watchers detached, so programmatic text is not treated as an
 * edit. The holder's watchers look up the row's item by adapter position, convert the text to
 * stored units and report percent and count edits through changeListener, while icon taps go to
 * clickListener. A companion flag shared by every adapter instance switches the icon off in
 * read-only state.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuCreateEditViewModel
import java.math.BigDecimal
import me.drakeet.multitype.ItemViewBinder
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.formatPrice
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.formatPriceOrDash
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.formatDoublePrice
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.formatThousandths
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.setViewVisible

/**
 * 筵席菜单规格列表适配器
 * 支持展示和编辑规格信息
 */
class BanquetSkuAdapter(
    
    val viewModel: BanquetMenuCreateEditViewModel
) : ItemViewBinder<SkuTO, BanquetSkuAdapter.SkuViewHolder>() {

    companion object {

        /* 是否为查看态 */
        internal var noPermission = false

        /** Sets the shared read-only state of the rows. */
        fun reportNoPermission(noPermission: Boolean) {
            this.noPermission = noPermission
        }
    }

    
    /**
     * Called with the row's item when its icon is tapped.
     */
    var clickListener: ((SkuTO) -> Unit)? = null

    
    /**
     * Called with the row's item after a percent or count edit has been written into it.
     */
    var changeListener: ((SkuTO) -> Unit)? = null

    override fun onBindViewHolder(holder: SkuViewHolder, item: SkuTO) {
        // Runs first so the filters and key listener for this row's weighing mode are in place
        // before the texts below are set; a recycled holder may still carry the other mode's
        // rules.
        holder.bindWeightInput(item)
        holder.binding.textPrice.text = item.name 
        holder.binding.textAmount.text = item.unitName 

        holder.binding.textCount.setViewVisible(item.saleStatus == 1)
        holder.binding.textValue.setViewVisible(item.canWeight == 1)
        holder.binding.textUnit.text = formatPrice(item.price) 
        holder.binding.textLabel.text = formatPriceOrDash(item.costPrice) 
        holder.binding.textHint.text = formatPrice(item.salePrice) 

        // The watcher is detached while the stored value is shown; otherwise setText would fire
        // it, rewrite item.percent and salePrice, and call changeListener during a plain bind.
        holder.binding.editAmount.removeTextChangedListener(holder.percentWatcher)
        holder.binding.editAmount.setText(formatDoublePrice(item.percent))
        holder.binding.editAmount.addTextChangedListener(holder.percentWatcher)

        holder.binding.editTitle.removeTextChangedListener(holder.banquetCostWatcher)
        holder.binding.editTitle.setText(formatPrice(item.banquetCostPrice))
        holder.binding.editTitle.addTextChangedListener(holder.banquetCostWatcher)

        holder.binding.editDescription.removeTextChangedListener(holder.countWatcher)
        // count is held in thousandths, since CountWatcher multiplies input by 1000. Weighable
        // rows show it through formatThousandths. Other rows show the whole part, so 3000 shows
        // "3", and a null count shows "1".
        val amountText = when {
            item.canWeight == 1 -> formatThousandths(item.count) 
            else -> (item.count?.div(1000)?.toString() ?: "1") 
        }
        holder.binding.editDescription.setText(amountText)
        holder.binding.editDescription.addTextChangedListener(holder.countWatcher)

        // Each editable field is enabled, with the normal background, only when the item reports
        // that field as controlled; otherwise it is disabled and gets the greyed background.
        if (item.isControlField(ProductField.COUNT.value)) {
            holder.binding.editDescription.setBackgroundResource(R.drawable.ng_spec_price_bg) 
            holder.binding.editDescription.isEnabled = true
        } else {
            holder.binding.editDescription.setBackgroundResource(R.drawable.ng_spec_price_disable_bg) 
            holder.binding.editDescription.isEnabled = false
        }

        // For percent the background goes on layoutRoot rather than on editAmount itself.
        if (item.isControlField(ProductField.PERCENT.value)) {
            holder.binding.layoutRoot.setBackgroundResource(R.drawable.ng_spec_price_bg) 
            holder.binding.editAmount.isEnabled = true
        } else {
            holder.binding.layoutRoot.setBackgroundResource(R.drawable.ng_spec_price_disable_bg) 
            holder.binding.editAmount.isEnabled = false
        }

        if (item.isControlField(ProductField.BANQUET_COST_PRICE.value)) {
            holder.binding.editTitle.setBackgroundResource(R.drawable.ng_spec_price_bg) 
            holder.binding.editTitle.isEnabled = true
            holder.binding.editTitle.setHint("请输入") 
        } else {
            holder.binding.editTitle.setBackgroundResource(R.drawable.ng_spec_price_disable_bg) 
            holder.binding.editTitle.isEnabled = false
            holder.binding.editTitle.setHint("无权限输入") 
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same in both
        // states.
        if (!noPermission) {
            holder.binding.icon.setVisibility(View.VISIBLE) 
        } else {
            holder.binding.icon.setVisibility(View.INVISIBLE) 
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SkuViewHolder {
        val binding = DishBanquetMenuCreateEditDishItemBinding.inflate(inflater, parent, false)
        return SkuViewHolder(binding)
    }

    
    inner class SkuViewHolder(val binding: DishBanquetMenuCreateEditDishItemBinding) : RecyclerView.ViewHolder(binding.root) {

        
        val percentWatcher = PercentWatcher()

        
        val banquetCostWatcher = BanquetCostWatcher()

        
        val countWatcher = CountWatcher()

        /**
         * Used for rows that cannot be weighed; bounds 1 and 999 are passed to
         * NumberRangeInputFilter.
         */
        private val countRanges = arrayOf<InputFilter>(NumberRangeInputFilter(1, 999)) 

        /**
         * Used for weighable rows instead of countRanges.
         */
        private val weightFilters: Array<InputFilter> = EditTextInputUtils.createDecimalFilters(3, 3) 

        init {
            binding.icon.setOnClickListener {
                // Looks up the item at the holder's current adapter position at tap time, so the
                // tap follows the row after it moves.
                clickListener?.invoke(adapter.items[adapterPosition] as SkuTO)
            } 

            // The banquet cost limit does not depend on the weighing mode, so it is set once per
            // holder rather than on every bind.
            NgPriceUtils.setDecimalInputFilter(binding.editTitle, 999999.99, 2) 
        }

        fun bindWeightInput(item: SkuTO) {
            // Weighable rows accept a decimal count, and their percent limit is 10000; other rows
            // accept digits only, and their percent limit is 100.
            if (item.canWeight == 1) {
                NgPriceUtils.setDecimalInputFilter(binding.editAmount, 10000.0, 2) 
                binding.editDescription.keyListener = DigitsKeyListener.getInstance("1234567890.")
                binding.editDescription.filters = weightFilters
            } else {
                NgPriceUtils.setDecimalInputFilter(binding.editAmount, 100.0, 2) 
                binding.editDescription.keyListener = DigitsKeyListener.getInstance("1234567890")
                binding.editDescription.filters = countRanges
            }
        } 

        
        inner class PercentWatcher : TextWatcherAdapter() {

            override fun afterTextChanged(s: Editable?) {
                adapter.items[adapterPosition]?.let {
                    it as SkuTO
                    // Empty text clears the percent. The sale price is then recomputed from the
                    // menu price in the view model's menuState and shown at once. It becomes null
                    // if either the price or the percent is missing.
                    it.percent = if (s.isNullOrEmpty()) null else s.toString().toDouble()
                    val menuTO = viewModel.menuState.value as BanquetMenuTO?
                    val price = menuTO?.price
                    val percent = it.percent
                    it.salePrice = if (price != null && percent != null)
                            NgPriceUtils.multiplyByRate(price.toLong(), percent) 
                        else null
                    binding.textHint.text = formatPrice(it.salePrice) 
                    changeListener?.invoke(it) 
                }
            }
        }

        
        inner class BanquetCostWatcher : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                adapter.items[adapterPosition]?.let {
                    it as SkuTO
                    // Stores the price in hundredths, truncated, so "12.34" becomes 1234 and an
                    // empty field stores null. Unlike the other watchers, it does not call
                    // changeListener.
                    it.banquetCostPrice = if (s.isNullOrEmpty()) null else s.toString().toBigDecimal().multiply(BigDecimal(100L)).setScale(0, BigDecimal.ROUND_DOWN).toLong()
                }
            }
        }

        
        inner class CountWatcher : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                (adapter.items[adapterPosition])?.let {
                    it as SkuTO
                    // Stores the count in thousandths, truncated, so "1.5" becomes 1500 and "3"
                    // becomes 3000; empty text stores null.
                    it.count = if (s.isNullOrEmpty()) null else (s.toString().toBigDecimal().multiply(BigDecimal(1000L)).setScale(0, BigDecimal.ROUND_DOWN).toLong())
                    changeListener?.invoke(it) 
                }
            }
        }
    }
}
