/*
 * Forwards each change of the watched text to the adapter's textListener as a string; a null
 * sequence arrives as "null".
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui

import com.sankuai.ngboss.mainfeature.promotion.view.nthdiscount.SimpleTextWatcher

class TextChangeForwarder(private val adapter: LabelParamAdapter) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        adapter.textListener?.invoke(s.toString())
    }

}
