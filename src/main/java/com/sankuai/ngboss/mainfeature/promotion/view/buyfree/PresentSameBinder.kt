/*
 * Row with two count fields, purchase and present, both editing one GoodsBuyFreeRuleTO. Each bind
 * fills both fields from thresholdCount and freeCount and then gives each field a new watcher tied
 * to that item. Every edit writes the parsed number into the matching property of the item and
 * passes it to that field's listener. Both fields get a 1 to maxCount filter when the holder is
 * created.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import android.databinding.DataBindingUtil
import unnamed.QuantityEditBindingBase
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.SimpleTextWatcher
import com.sankuai.ngboss.ui.utils.TextInputUtils
import me.drakeet.multitype.ItemViewBinder

class PresentSameBinder : ItemViewBinder<GoodsBuyFreeRuleTO, PresentSameBinder.PresentSameHolder>() {
    val maxCount = 99999
    /**
     * Receives every parsed value from the present field (ngPresentNumber).
     */
    var freeCountListener: ((Int) -> Unit)? = null
    /**
     * Receives every parsed value from the purchase field (ngPurchaseNumber).
     */
    var thresholdListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PresentSameHolder {
        val view = inflater.inflate(R.layout.ng_promotion_buy_free_present_same_item, parent, false)
        return PresentSameHolder(view)
    }

    override fun onBindViewHolder(holder: PresentSameHolder, item: GoodsBuyFreeRuleTO) {
        // Each field drops its old watcher before setText, so a recycled holder neither writes the
        // new text into its previous item nor fires on this load.
        holder.freeWatcher?.let { holder.binding.ngPresentNumber.removeTextChangedListener(it) }
        // For example, freeCount 2 shows "2", while 0 shows an empty field. The threshold field
        // below follows the same rule.
        holder.binding.ngPresentNumber.setText(if (item.freeCount > 0) item.freeCount.toString() else "")
        val freeWatcher = PresentSameFreeWatcher(item, this)
        holder.freeWatcher = freeWatcher
        holder.binding.ngPresentNumber.addTextChangedListener(freeWatcher)
        holder.thresholdWatcher?.let { holder.binding.ngPurchaseNumber.removeTextChangedListener(it) }
        holder.binding.ngPurchaseNumber.setText(if (item.thresholdCount > 0) item.thresholdCount.toString() else "")
        val thresholdWatcher = PresentSameThresholdWatcher(item, this)
        holder.thresholdWatcher = thresholdWatcher
        holder.binding.ngPurchaseNumber.addTextChangedListener(thresholdWatcher)
    }

    inner class PresentSameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * !! requires the inflated layout to carry data binding. bind() alone gives no binding
         * class.
         */
        val binding = DataBindingUtil.bind<QuantityEditBindingBase>(itemView)!!
        var freeWatcher: PresentSameFreeWatcher? = null
        var thresholdWatcher: PresentSameThresholdWatcher? = null

        init {
            // Runs once per holder, so both filters stay in place across binds. maxCount comes
            // from the outer binder, which is why the holder is inner.
            TextInputUtils.setNumberRangeFilter(binding.ngPurchaseNumber, 1, maxCount)
            TextInputUtils.setNumberRangeFilter(binding.ngPresentNumber, 1, maxCount)
        }
    }

    class PresentSameFreeWatcher(
        private val item: GoodsBuyFreeRuleTO,
        private val binder: PresentSameBinder
    ) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // The text is parsed with -1 as the given default, and the same value goes to
            // freeCountListener.
            item.freeCount = NumberUtils.parseInt(s.toString(), -1)
            binder.freeCountListener?.invoke(NumberUtils.parseInt(s.toString(), -1))
        }
    }

    class PresentSameThresholdWatcher(
        private val item: GoodsBuyFreeRuleTO,
        private val binder: PresentSameBinder
    ) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // The text is parsed with -1 as the given default, and the same value goes to
            // thresholdListener.
            item.thresholdCount = NumberUtils.parseInt(s.toString(), -1)
            binder.thresholdListener?.invoke(NumberUtils.parseInt(s.toString(), -1))
        }
    }
}
