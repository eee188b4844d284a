/*
 * A clickable text span that opens one protocol's web page through KnbNavigator and ignores rapid
 * repeat taps. It draws its text in the login link color without an underline.
 */
package com.sankuai.ngboss.login.ui.login

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sankuai.ngboss.login.AppResources
import com.sankuai.ngboss.login.model.ProtocolTO
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.ui.utils.ClickDebouncer

class ProtocolLinkSpan(private val protocol: ProtocolTO, private val activity: Activity) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (ClickDebouncer.isFastClick()) {
            return
        }

        // The protocol type ends the path, so type 3 gives protocol.html#/3. Through the string
        // template, a null type becomes the text "null".
        val knbProtocolUrl = "/web/fe.rms-app/protocol.html#/${protocol.type}"
        val url = KnbNavigator.buildUrl(knbProtocolUrl)
        KnbNavigator.openUrl(activity, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call runs first so that the color and underline set afterwards override the
        // defaults it applies.
        super.updateDrawState(ds)
        ds.color = activity.resources.getColor(AppResources.LoginColors.NGLinkColor)
        ds.isUnderlineText = false
    }
}
