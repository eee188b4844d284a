/*
 * Full-screen dialog, aligned to the bottom, with a single-line counted text field. Callers set
 * onConfirm and optionally setHint, then call show. The field's click callback hides the keyboard,
 * passes the text to onConfirm and dismisses. Tapping the placeholder view dismisses without
 * confirming. show and dismiss ignore repeated calls, and dismiss clears the text so the next show
 * starts empty.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils
import com.sankuai.ngboss.databinding.AccountBookCategoryManageEditDialogBinding
import com.sankuai.ngboss.ui.counttext.CountTextSingleLineLayout

class InputDialog(context: Context) : Dialog(context, R.style.ng_FullScreenDialog) {

    val binding: AccountBookCategoryManageEditDialogBinding = AccountBookCategoryManageEditDialogBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Receives the entered text on confirm; if it is null, confirming only closes the dialog.
     */
    var onConfirm: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setContentView(binding.root)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            // Window has no setOnShowListener, so inside run this call goes to the Dialog, and
            // focus is requested only once the dialog is visible.
            setOnShowListener {
                findViewById<CountTextSingleLineLayout>(R.id.ng_name_layout).getEditText().requestFocus()
            }
            findViewById<CountTextSingleLineLayout>(R.id.ng_name_layout).mOnClickCallbacks = {
                NgKeyboardUtils.hideSoftInputFromView(binding.countTextLayout)
                onConfirm?.invoke(it)
                dismiss()
            }
            findViewById<View>(R.id.placeholder_view).setOnClickListener {
                NgKeyboardUtils.hideSoftInputFromView(binding.countTextLayout)
                dismiss()
            }

        }
    }

    override fun show() {
        if (isShowing) {
            return
        }
        // Asks for the keyboard on the field before the dialog appears; the show listener then
        // gives the field focus.
        NgKeyboardUtils.showSoftInputForView(binding.countTextLayout, 0)
        super.show()

    }

    override fun dismiss() {
        if (!isShowing) {
            return
        }
        // The text is cleared before dismissing, so a reused dialog does not show the last input.
        binding.countTextLayout.setText("")
        super.dismiss()
    }

    fun setHint(hint: String) {
        binding.countTextLayout.setHintText(hint)
    }
}
