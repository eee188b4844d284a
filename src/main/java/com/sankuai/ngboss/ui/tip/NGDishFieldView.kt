/*
 * Tip row that inflates a binding into itself and exposes its text, the close button's visibility
 * and a close callback. Clicks on the close image are forwarded to whatever callback is set at
 * click time.
 */
package com.sankuai.ngboss.ui.tip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.sankuai.ngboss.widgets.databinding.DishFieldTipLayoutBinding

class NGDishFieldView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    var mBinding: DishFieldTipLayoutBinding

    /**
     * GONE, not INVISIBLE, so the hidden button frees its space in the row.
     */
    fun setCloseBtnVisible(visible: Boolean) {
        mBinding.clearImage.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Reads the current label each time, so it reflects later setText calls.
     */
    val text: String
        get() = mBinding.tips.text.toString()

    fun setText(text: String) {
        mBinding.tips.text = text
    }

    /**
     * 设置图标
     *
     * @param iconId id
     */
    private fun setIcon(iconId: Int) {
        mBinding.image.setImageResource(iconId)
    }

    var onCloseBtnListener: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Attaches to this layout, and must run before any member touches mBinding, since it has
        // no initial value.
        mBinding = DishFieldTipLayoutBinding.inflate(inflater, this, true)
        // The lambda reads onCloseBtnListener on each click, so it can be set after construction;
        // when it is null, the click does nothing.
        mBinding.clearImage.setOnClickListener { onCloseBtnListener?.invoke() }
    }
}
