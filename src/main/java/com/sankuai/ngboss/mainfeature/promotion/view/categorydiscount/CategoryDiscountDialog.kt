/*
 * Shows a discount-entry dialog whose title, message, button labels and click handlers all come
 * from a Builder. The Builder collects settings by chained calls, create() makes the dialog and
 * attaches the Builder, and onCreate reads those settings when the dialog is first shown. Confirm
 * passes the typed text to a ConfirmClickListener, and cancel goes to a DialogClickListener.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.baselibrary.utils.ToastUtils

class CategoryDiscountDialog(private val context: Context, resStyle: Int) : BaseDialog2(context, resStyle) {

    companion object

    /**
     * Stays null until setBuilder runs, and onCreate reads it only once, so it must be set before
     * the first show(). With no builder, the title and message are hidden, the buttons get null
     * text, and both buttons simply dismiss the dialog.
     */
    private var builder : Builder? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ng_category_discount_dialog)
        val title: TextView = findViewById(R.id.ng_category_discount_dialog_title)
        // TextUtils.isEmpty treats null as empty, so an unset title hides the view instead of
        // leaving a blank line; the message below follows the same rule.
        if (!TextUtils.isEmpty(builder?.getTitle())) {
            title.visibility = View.VISIBLE
            title.text = builder?.getTitle()
        } else {
            title.visibility = View.GONE
        }

        val message: TextView = findViewById(R.id.ng_category_discount_dialog_message)
        if (!TextUtils.isEmpty(builder?.getMessage())) {
            message.visibility = View.VISIBLE
            message.text = builder?.getMessage()
        } else {
            message.visibility = View.GONE
        }

        val editText:EditText = findViewById(R.id.ng_category_discount_dialog_edit)
        val cancleBtn:Button = findViewById(R.id.ng_category_discount_dialog_cacnel)
        cancleBtn.text = builder?.getCancelText()
        cancleBtn.setOnClickListener{
            // A cancel listener replaces the default dismiss, so the listener must close the
            // dialog itself if that is wanted.
            if (builder?.cancelClickListener != null) {
                builder?.cancelClickListener?.onDialogClick(this)
            } else {
                dismiss()
            }
        }

        val confirmBtn:Button = findViewById(R.id.ng_category_discount_dialog_confirm)
        confirmBtn.text = builder?.getConfirmText()
        confirmBtn.setOnClickListener {
            if (builder?.confirmClickListener != null) {
                // Only emptiness is checked here. Empty input shows a toast, skips the listener
                // and keeps the dialog open. Any non-empty text goes to onConfirm exactly as
                // typed.
                if (StringUtils.isEmpty(editText.text.toString())) {
                    ToastUtils.show("折扣率需为0~99之间")
                } else {
                    // The dialog is not dismissed here; onConfirm receives it and decides whether
                    // to close it.
                    builder?.confirmClickListener?.onConfirm(editText.text.toString(), this)
                }
            } else {
                dismiss()
            }
            // Runs on every confirm tap, whether the input was rejected, passed on, or the dialog
            // was dismissed.
            StatisticTracker.track("b_eco_0gtwwwkg_mc", "c_eco_o6ie223a")
        }
    }

    /**
     * Java callers see this method as applyBuilder. It stores only the reference, so Builder
     * changes made before the first show still take effect.
     */
    @JvmName("applyBuilder")
    fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    interface ConfirmClickListener {
        fun onConfirm(text : String,dialog: Dialog)
    }

    /**
     * Each setter returns this same Builder, so calls can be chained and ended with
     * create(context).
     */
    class Builder {
        private var title: String? = null
        private var message: String? = null
        /**
         * Either listener may be left unset; the dialog's buttons then fall back to dismissing.
         */
        var cancelClickListener: DialogClickListener? = null
        var confirmClickListener : ConfirmClickListener? = null
        private var cancelText: String? = null
        private var confirmText: String? = null

        fun getTitle(): String? {
            return title
        }

        /** The cancel button's word. */
        fun getCancelText(): String? = cancelText

        /** The confirm button's word. */
        fun getConfirmText(): String? = confirmText

        fun getMessage(): String? {
            return message
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }


        fun setCancelText(cancel: String): Builder {
            cancelText = cancel
            return this
        }

        fun setConfirmText(confirm: String): Builder {
            confirmText = confirm
            return this
        }

        fun withCancelListener(cancleListener: DialogClickListener): Builder {
            cancelClickListener = cancleListener
            return this
        }

        fun withConfirmListener(confirmListener: ConfirmClickListener): Builder {
            confirmClickListener = confirmListener
            return this
        }

        /**
         * Applies the NgEdittextDialog style and links this Builder to the new dialog; the caller
         * still has to call show().
         */
        fun create(context: Context): CategoryDiscountDialog {
            val dialog = CategoryDiscountDialog(context, R.style.NgEdittextDialog)
            dialog.setBuilder(this)
            return dialog
        }
    }
}
