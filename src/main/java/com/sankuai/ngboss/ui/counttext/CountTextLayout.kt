/*
 * Subclass of the count-text input that inflates CountTextLayoutBinding instead of the parent's
 * layout, keeps the parent's listener wiring, and lets callers set the label of tv_clear.
 */
package com.sankuai.ngboss.ui.counttext

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.sankuai.ngboss.widgets.R
import com.sankuai.ngboss.widgets.databinding.CountTextLayoutBinding

class CountTextLayout @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) :
    CountTextSingleLineLayout(context, attributes, defStyleAttr) {

    /**
     * Runs from the parent's init block, before bindListeners, so it must set mCountTextLayout
     * here.
     */
    override fun initView() {
        CountTextLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mCountTextLayout = this
    }

    fun setClearText(clearText: String) {
        (getCachedView(R.id.tv_clear) as TextView).text = clearText
    }
}
