/*
 * Attached once per holder in GoodsBuySingleFreeBinder, it empties that holder's countEdit. The
 * resulting empty text re-fires onTextChanged and is ignored.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree

import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.SimpleTextWatcher

// Clears the input when it is just "0"
class ZeroClearTextWatcher(private val holder: GoodsBuySingleFreeBinder.GoodsBuySingleFreeCalRuleViewHolder) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.toString() == "0") holder.binding.countEdit.setText("")
    }
}
