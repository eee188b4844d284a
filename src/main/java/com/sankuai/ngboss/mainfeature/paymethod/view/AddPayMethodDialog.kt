package com.sankuai.ngboss.mainfeature.paymethod.view

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout

/**
 * Offers the kinds of pay method that can be added: a custom method or a foreign currency. Each
 * choice calls its listener, which opens the matching page.
 */
class AddPayMethodDialog(activity: Activity) : Dialog(activity) {

    private var onCustomClickListener: (() -> Unit)? = null
    private var onForeignCurrencyClickListener: (() -> Unit)? = null

    init {
        setTitle("添加支付方式")
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.addView(Button(activity).apply {
            text = "自定义支付方式"
            setOnClickListener { onCustomClickListener?.invoke() }
        })
        content.addView(Button(activity).apply {
            text = "外币结算方式"
            setOnClickListener { onForeignCurrencyClickListener?.invoke() }
        })
        setContentView(content)
    }

    fun setOnCustomClickListener(listener: () -> Unit) {
        onCustomClickListener = listener
    }

    fun setOnForeignCurrencyClickListener(listener: () -> Unit) {
        onForeignCurrencyClickListener = listener
    }
}
