/*
 * A confirm and cancel tip dialog whose texts and click handlers come from a TipDialogBuilder.
 * Callers chain the builder setters and call create to get a dialog that holds that builder.
 * onCreate reads every value from the builder, so setBuilder must run before the dialog is first
 * shown. Confirm and the second message pass the dialog to their listeners; cancel calls its
 * listener or, when none is set, dismisses.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener

internal class TipDialog(context: Context) : BaseDialog2(context) {
    /**
     * lateinit, so onCreate throws if the dialog is shown before setBuilder is called.
     */
    private lateinit var mBuilder: TipDialogBuilder

    fun setBuilder(builder: TipDialogBuilder) {
        this.mBuilder = builder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ng_promotion_tip_dialog)
        findViewById<TextView>(R.id.ng_tv_tip_title)?.apply {
            text = mBuilder.getTitle()
        }
        findViewById<TextView>(R.id.ng_tv_tip_message_one)?.apply {
            text = mBuilder.getMessageOne()
        }
        val messageTwoView = findViewById<TextView>(R.id.ng_tv_tip_message_two)
        messageTwoView?.apply {
            text = mBuilder.getMessageTwo()
        }
        // A tap on the second message goes to the title listener, not to a message listener.
        messageTwoView.setOnClickListener {
            mBuilder.getTitleListener()?.onDialogClick(this)
        }
        findViewById<Button>(R.id.ng_btn_cacnel)?.apply {
            text = mBuilder.getCancelText()
        }
        findViewById<Button>(R.id.ng_btn_confirm)?.apply {
            text = mBuilder.getConfirmText()
        }
        // Nothing is dismissed here; closing after confirm is left to the listener.
        findViewById<Button>(R.id.ng_btn_confirm)?.setOnClickListener {
            mBuilder.getConfirmListener()?.onDialogClick(this)
        }
        // Without a cancel listener the button just closes the dialog
        findViewById<Button>(R.id.ng_btn_cacnel)?.setOnClickListener {
            mBuilder.getCancelListener()?.onDialogClick(this)
                    ?: dismiss()
        }
    }

    companion object {
        /**
         * The returned builder starts with empty texts and no listeners.
         */
        fun newBuilder(): TipDialogBuilder {
            return TipDialogBuilder()
        }
    }

    /**
     * A mutable holder of dialog texts and listeners; each setter returns the same builder so
     * calls can be chained.
     */
    class TipDialogBuilder {
        private var title: String = ""
        private var messageOne: String = ""
        private var messageTwo: String = ""
        private var cancelText: String = ""
        private var confirmText: String = ""
        /**
         * Confirm, cancel and second-message click handlers; each stays null unless its setter is
         * called.
         */
        private var confirmListener: DialogClickListener? = null
        private var cancelListener: DialogClickListener? = null
        private var titleListener: DialogClickListener? = null

        fun getTitle(): String = title

        fun setTitle(title: String): TipDialogBuilder {
            this.title = title
            return this
        }

        fun getMessageOne(): String = messageOne

        fun setMessageOne(messageOne: String): TipDialogBuilder {
            this.messageOne = messageOne
            return this
        }

        fun getMessageTwo(): String = messageTwo

        fun setMessageTwo(messageTwo: String): TipDialogBuilder {
            this.messageTwo = messageTwo
            return this
        }

        fun getCancelText(): String = cancelText

        fun setCancelText(cancel: String): TipDialogBuilder {
            this.cancelText = cancel
            return this
        }

        fun getConfirmText(): String = confirmText

        fun setConfirmText(confirm: String): TipDialogBuilder {
            this.confirmText = confirm
            return this
        }

        fun getConfirmListener(): DialogClickListener? = confirmListener

        fun setConfirmListener(rightBtnClickListener: DialogClickListener): TipDialogBuilder {
            confirmListener = rightBtnClickListener
            return this
        }

        fun getCancelListener(): DialogClickListener? = cancelListener

        fun setCancelListener(leftBtnClickListener: DialogClickListener): TipDialogBuilder {
            cancelListener = leftBtnClickListener
            return this
        }

        fun getTitleListener(): DialogClickListener? = titleListener

        fun setTitleListener(listener: DialogClickListener): TipDialogBuilder {
            titleListener = listener
            return this
        }

        /**
         * The dialog keeps a reference to this builder, not a copy, so setter calls made after
         * create but before the first show still take effect.
         */
        fun create(context: Context): TipDialog {
            val dialog = TipDialog(context)
            dialog.setBuilder(this)
            return dialog
        }
    }
}
