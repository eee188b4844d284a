package com.sankuai.ngboss.mainfeature.paymethod.view

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The one-time introduction shown before the first add: coupons are now managed as pay methods.
 * Its button closes it and goes on to the add dialog of the page that showed it.
 */
class NewTicketManageDialog(activity: Activity, private val page: PayMethodFragment) : Dialog(activity) {

    init {
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.addView(TextView(activity).apply {
            text = "团购券、代金券现可作为支付方式管理，在此添加与设置。"
        })
        content.addView(Button(activity).apply {
            text = "我知道了"
            setOnClickListener {
                dismiss()
                page.showAddPaymentDialog()
            }
        })
        setContentView(content)
    }
}
