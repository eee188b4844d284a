/*
 * Shows a dialog that the back key and outside taps cannot close, sized from the screen width,
 * whose inflated layout's close button calls dismiss. Any exception thrown by the base dialog's
 * show or dismiss is logged under the dialog's tag, and the call returns normally.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils
import com.sankuai.ngboss.databinding.DialogAccountResaleBinding

import kotlin.math.ceil

class NgAccountResaleDialog(content: Context) : BaseDialog2(content) {
    private val hostContext = content

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both flags off, the close button is the one way out the dialog itself offers.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val attributes = window?.attributes
        // Width is the screen width minus 100 and height is 1.33 times that, both rounded up: a
        // 1080 screen gives 980 by 1304.
        val width = ScreenUtils.getScreenWidth() - 100f
        attributes?.width = ceil(width).toInt()
        attributes?.height = ceil(width * 1.33).toInt()
        window?.attributes = attributes

        val binding = DialogAccountResaleBinding.inflate(LayoutInflater.from(context), null, false)
        binding.closeButton.setOnClickListener(::onCloseClick)
        setContentView(binding.root)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            ELog.error("NgAccountResaleDialog", e)
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            ELog.error("NgAccountResaleDialog", e)
        }
    }
}
