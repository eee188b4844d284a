/*
 * Shows a meter charge as a form row: bind stores the model, fills the input field and label from
 * it, then rebuilds a list of description/value lines below. The field never opens the soft
 * keyboard; tapping the row or focusing the field calls onEditModel instead, so the host must
 * assign that callback first. setEditableToFalse turns off both of these entry points.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.KeyboardUtils
import com.sankuai.ngboss.databinding.ExpenseMeterBinding
import com.sankuai.ngboss.mainfeature.accountbook.model.MeterCharge
import com.sankuai.ngboss.ui.line.NGLineTextView

class ExpenseMeterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ExpenseMeterBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * MATCH_PARENT width (-1) and WRAP_CONTENT height (-2), shared by every detail line that
     * renderItems adds.
     */
    private val contentLayoutParams = LinearLayout.LayoutParams(-1, -2)
    private lateinit var mExpenseMeterModel: MeterCharge
    /**
     * Read on any row tap or field focus, so it must be assigned before either happens or lateinit
     * access throws.
     */
    lateinit var onEditModel: () -> Unit

    init {
        binding.clMeter.setOnClickListener {
            onEditModel()
        }
        // With the keyboard suppressed, focusing the field only triggers the onEditModel callback.
        KeyboardUtils.setShowSoftInputOnFocus(binding.etMeter, false)
        binding.etMeter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // keeps the cursor at the end of the text
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    binding.etMeter.setSelection(s.length)
                }
            }
        })

        binding.etMeter.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onEditModel()
            }
        }
    }

    /**
     * Call this before anything reads the model, since updateHeader and renderItems use the
     * lateinit field.
     */
    fun bind(expenseMeterModel: MeterCharge) {
        mExpenseMeterModel = expenseMeterModel
        updateHeader()
        renderItems()
    }

    fun setEditableToFalse() {
        binding.etMeter.isEnabled = false
        binding.clMeter.isClickable = false
    }

    private fun updateHeader() {
        if (!mExpenseMeterModel.isMeterEditDisabled) {
            binding.etMeter.setText(mExpenseMeterModel.formatEditMeter())
        } else {
            // When editing is disabled, the field is left empty instead of showing the formatted
            // reading.
            binding.etMeter.editableText.clear()
        }

        when (mExpenseMeterModel) {
            is MeterCharge.FixedMeterCharge -> {
                binding.tvLabel.setText(R.string.ng_account_book_meter)
            }
            is MeterCharge.LastReadingMeterCharge -> {
                binding.tvLabel.setText(R.string.ng_account_book_meter_read)
            }
        }
    }

    private fun renderItems() {
        // Clears the old lines so that repeated bind calls do not stack duplicates.
        binding.llDetails.removeAllViews()
        val items = mExpenseMeterModel.buildDetailItems()
        items.forEach { item ->

            val view = NGLineTextView(context)
            view.setNgLineText(item.des)
            view.setNgLineValue(item.value)
            view.layoutParams = contentLayoutParams
            binding.llDetails.addView(view)
        }
    }
}
