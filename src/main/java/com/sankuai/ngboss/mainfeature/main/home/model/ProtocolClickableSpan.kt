/*
 * Makes protocol text clickable: a tap that is not rejected as a fast repeat opens the page for
 * this ProtocolTO's type in the given activity. The span draws in the brand colour with no
 * underline.
 */
package com.sankuai.ngboss.mainfeature.main.home.model

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.ui.utils.ClickDebouncer

/**
 * Description: 协议点击事件
 */
class ProtocolClickableSpan(private val protocol: ProtocolTO, private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (!ClickDebouncer.isFastClick()) {
            // The type is appended after the hash, so each protocol type opens its own page.
            val url = KnbNavigator.buildUrl("/web/fe.rms-app/protocol.html#/" + protocol.type)
            KnbNavigator.open(activity, url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = activity.resources.getColor(R.color.NGBrandColor)
        ds.isUnderlineText = false
    }
}
