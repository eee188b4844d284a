/*
 * ConstraintLayout row that inflates LineTextViewBinding into itself and exposes one setter for
 * the label text and one for the value text.
 */
package com.sankuai.ngboss.ui.line

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sankuai.ngboss.widgets.databinding.LineTextViewBinding

class NGLineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; both setters write straight into its inflated children.
     */
    private val binding: LineTextViewBinding

    init {
        binding = LineTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setNgLineText(text: String) {
        binding.ngLineText.text = text
    }

    fun setNgLineValue(value: String) {
        binding.ngLineValue.text = value
    }
}
