/*
 * A send plugin whose only change from SendPlugin is the resource id it returns for the send
 * button background.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.content.Context
import android.util.AttributeSet
import com.sankuai.ngboss.R
import com.sankuai.xm.imui.common.panel.plugin.SendPlugin

class ImSendPlugin(context: Context, attrs: AttributeSet) : SendPlugin(context, attrs) {
    // 发送按钮背景
    override fun getSendBtnBackgroundResource(): Int {
        return R.drawable.ng_im_bg_corner_yellow
    }
}
