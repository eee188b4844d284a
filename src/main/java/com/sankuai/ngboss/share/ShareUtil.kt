/*
 * Share helpers: the default channel mask, a WeChat installation check, clipboard copying through
 * the privacy-wrapped clipboard manager, and ShareBean construction.
 */
package com.sankuai.ngboss.share

import android.content.ClipData
import android.content.Context
import com.meituan.android.privacy.interfaces.Privacy
import com.meituan.epassport.base.thirdparty.WxAppIdProvider
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object ShareUtil {

    fun getDefaultFlags(): Int {
        // 384, meaning WeChat friend plus moments, without copy.
        return 128 or 256
    }

    fun isWechatInstalled(context: Context): Boolean {
        val api = WXAPIFactory.createWXAPI(context, WxAppIdProvider.getWxAppId(context), false)
        return api.isWXAppInstalled
    }

    fun copyToClipboard(context: Context, content: String?, sceneToken: String): Boolean {
        try {
            // Any exception, including one from creating the manager, yields false instead of
            // propagating.
            var cm = Privacy.createClipboardManager(context, sceneToken)
            cm.setPrimaryClip(ClipData.newPlainText("示例应用", content))
            return true
        } catch (e: Exception) {
            // ignore error
        }
        return false
    }

    fun createShareBean(title: String?, sceneToken: String?): ShareBean {
        // Only the title and sceneToken are filled in; null arguments become empty strings.
        val bean = ShareBean("", "", null, null, null, "", sceneToken ?: "")
        bean.setTitle(title ?: "")
        return bean
    }

}
