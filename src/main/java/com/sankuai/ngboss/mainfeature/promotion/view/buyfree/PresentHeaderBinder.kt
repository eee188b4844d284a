/*
 * Header row that edits only a rule's free count. Each bind shows freeCount and then attaches a
 * new FreeCountWatcher tied to that item. Every edit writes the parsed number into the bound
 * GoodsBuyFreeRuleTO and also passes it to countListener.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.buyfree

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import unnamed.BuyFreePresentHeaderBinding
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuyFreeRuleTO
import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.SimpleTextWatcher
import com.sankuai.ngboss.ui.utils.TextInputUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * 买赠活动—— 购买和赠送商品不同时 ；只赠送同一种商品
 */
class PresentHeaderBinder : ItemViewBinder<GoodsBuyFreeRuleTO, PresentHeaderBinder.PresentHeaderHolder>() {

    var countListener: ((Int) -> Unit)? = null

    /**
     * Upper bound for the input filter set in each holder. The holder is inner so that it can read
     * this field.
     */
    val maxCount = 99999
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PresentHeaderHolder {
        val view = inflater.inflate(R.layout.ng_promotion_buy_free_present_header_item, parent, false);
        return PresentHeaderHolder(view)
    }

    override fun onBindViewHolder(holder: PresentHeaderHolder, item: GoodsBuyFreeRuleTO) {
        // Removing the old watcher first stops a recycled holder from writing into the item it
        // showed before. It also stops setText below from firing that watcher.
        holder.watcher?.let { holder.binding.freeCountInput.removeTextChangedListener(it) }
        // A freeCount of 0 or less shows an empty field. The new watcher is added after setText,
        // so loading the text never writes back into the item.
        holder.binding.freeCountInput.setText(if (item.freeCount > 0) item.freeCount.toString() else "")
        val watcher = FreeCountWatcher(item, this)
        holder.watcher = watcher
        holder.binding.freeCountInput.addTextChangedListener(watcher)
    }

    inner class PresentHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BuyFreePresentHeaderBinding.bind(itemView)
        var watcher: FreeCountWatcher? = null

        init {
            // Runs once per holder, so the 1 to 99999 filter stays in place across binds.
            TextInputUtils.setNumberRangeFilter(binding.freeCountInput, 1, maxCount)
        }
    }

    class FreeCountWatcher(
            private val item: GoodsBuyFreeRuleTO,
            private val binder: PresentHeaderBinder) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // The text is parsed with -1 as the given default, and the same number goes to
            // countListener.
            item.freeCount = NumberUtils.parseInt(s.toString(), -1)
            binder.countListener?.invoke(NumberUtils.parseInt(s.toString(), -1))
        }
    }
}
