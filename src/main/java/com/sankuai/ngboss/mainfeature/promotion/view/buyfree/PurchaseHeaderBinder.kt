/*
 * Header row that edits only a rule's purchase threshold. Each bind shows thresholdCount and then
 * attaches a new ThresholdWatcher tied to that item. Every edit writes the parsed number into the
 * bound GoodsBuyFreeRuleTO and passes it to countListener. The holder limits the field to 1
 * through maxCount once, when it is created.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import unnamed.PromotionBuyFreePurchaseHeaderBinding
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.SimpleTextWatcher
import com.sankuai.ngboss.ui.utils.TextInputUtils
import me.drakeet.multitype.ItemViewBinder

/**
 *  描述：买赠活动—— 购买和赠送商品不同时 ；只购买同一种商品
 */
class PurchaseHeaderBinder : ItemViewBinder<GoodsBuyFreeRuleTO, PurchaseHeaderBinder.PurchaseHeaderHolder>() {
    /**
     * Upper bound for the input filter set in each holder. The holder is inner so that it can read
     * this field.
     */
    val maxCount = 99999
    var countListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PurchaseHeaderHolder {
        val view = inflater.inflate(R.layout.ng_promotion_buy_free_purchase_header_item, parent, false)
        return PurchaseHeaderHolder(view)
    }

    override fun onBindViewHolder(holder: PurchaseHeaderHolder, item: GoodsBuyFreeRuleTO) {
        // Removing the previous watcher first stops a recycled holder from changing the item it
        // showed before. It also stops setText from firing that watcher.
        holder.watcher?.let { holder.binding.input.removeTextChangedListener(it) }
        // A thresholdCount of 0 or less shows an empty field. Because the watcher is added after
        // setText, loading the text does not write into the item.
        holder.binding.input.setText(if (item.thresholdCount > 0) item.thresholdCount.toString() else "")
        val watcher = ThresholdWatcher(item, this)
        holder.watcher = watcher
        holder.binding.input.addTextChangedListener(watcher)
    }

    inner class PurchaseHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = PromotionBuyFreePurchaseHeaderBinding.bind(itemView)
        var watcher: ThresholdWatcher? = null

        init {
            // Runs once per holder, so the filter survives every later bind.
            TextInputUtils.setNumberRangeFilter(binding.input, 1, maxCount)
        }
    }

    class ThresholdWatcher(private val item: GoodsBuyFreeRuleTO, private val binder: PurchaseHeaderBinder) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // For example, typing "5" sets thresholdCount to 5 and passes 5 to countListener. Text
            // parsed with the -1 default gives -1 to both.
            item.thresholdCount = NumberUtils.parseInt(s.toString(), -1)
            binder.countListener?.invoke(NumberUtils.parseInt(s.toString(), -1))
        }
    }
}
