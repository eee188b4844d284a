package com.sankuai.ngboss.mainfeature.setting.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.R

/**
 * A notice dialog with a title, a message that may hold links, and one button. A tapped link is
 * reported with its address instead of being opened; the button reports the dialog.
 */
class TipDialog private constructor(activity: Activity, builder: Builder) : Dialog(activity) {

    init {
        val density = activity.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(padding, padding, padding, padding / 2)

        val title = TextView(activity)
        title.text = builder.title
        title.gravity = Gravity.CENTER
        title.setTextColor(activity.resources.getColor(R.color.NGTitleColor))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        title.visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        root.addView(title)

        val message = TextView(activity)
        message.text = linkify(builder)
        message.movementMethod = LinkMovementMethod.getInstance()
        message.setTextColor(activity.resources.getColor(R.color.NGTitleColor))
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        message.setPadding(0, padding / 2, 0, padding / 2)
        root.addView(message)

        val button = TextView(activity)
        button.text = builder.buttonText
        button.gravity = Gravity.CENTER
        button.setTextColor(activity.resources.getColor(R.color.NGLinkColor))
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        button.setPadding(0, padding / 2, 0, padding / 2)
        button.setOnClickListener {
            val listener = builder.buttonListener
            if (listener != null) {
                listener(this)
            } else {
                dismiss()
            }
        }
        root.addView(button)
        setContentView(root)
        setCancelable(false)
    }

    /**
     * Turns the message's HTML links into spans that report their address to the link listener.
     */
    private fun linkify(builder: Builder): CharSequence {
        val html: Spanned = Html.fromHtml(builder.message ?: "")
        val text = SpannableStringBuilder(html)
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    builder.linkListener?.invoke(span.url)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /**
     * Collects the dialog's texts and listeners; [tag] names the dialog in logs.
     */
    class Builder(val tag: String) {
        internal var title: String? = null
        internal var message: String? = null
        internal var buttonText: String? = null
        internal var linkListener: ((String) -> Unit)? = null
        internal var buttonListener: ((Dialog?) -> Unit)? = null

        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setMessage(message: String): Builder = apply { this.message = message }

        fun setButtonText(text: String): Builder = apply { this.buttonText = text }

        fun setOnLinkClickListener(listener: (String) -> Unit): Builder = apply { this.linkListener = listener }

        fun setOnButtonClickListener(listener: (Dialog?) -> Unit): Builder = apply { this.buttonListener = listener }

        fun create(activity: Activity): TipDialog = TipDialog(activity, this)
    }
}
