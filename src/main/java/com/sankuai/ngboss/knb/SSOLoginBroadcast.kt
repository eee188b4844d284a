/*
 * Turns a broadcast whose JSON carries a token into a no-secret login through EPassportSdkManager.
 * Its callback either replaces the session and opens the main page with that token, or falls back
 * to the stored token or the login page.
 */
package com.sankuai.ngboss.knb

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.meituan.epassport.base.EPassportSdkManager
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.knb.bean.SSOLoginData
import com.sankuai.ng.commonutils.GsonUtils
import unnamed.JumpEntry
import unnamed.NoSecretLoginCallback
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import unnamed.TtsManager

/**
 * SSO 免密登录
 *
 */
class SSOLoginBroadcast : BroadcastReceiver() {

    companion object {
        /**
         * 广播 action
         */
        const val ACTION_SSO_LOGIN_SUCCESS = "SSOTokenLoginSuccess"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Without a data extra nothing happens.
        val data = intent.getStringExtra("data") ?: return
        val data1 = GsonUtils.fromJson(data, SSOLoginData::class.java)
        // A payload without a token is ignored as well.
        val token = data1.token ?: return
        EPassportSdkManager.noSecretLogin(context, token, SSOLoginCallback(context, token))
    }

    /**
     * Holds the token so that success can open the main activity with it.
     */
    private class SSOLoginCallback(private val context: Context, private val token: String) : NoSecretLoginCallback {

        override fun onSuccess() {
            TtsManager.INSTANCE.stop()
            // The old session is cleared before the main activity opens with the new token.
            RuntimeEnv.getInstance().logout()
            RuntimeEnv.getInstance().resetHqMerchant()
            JumpEntry.gotoMainActivity(context as Activity, token)
        }

        override fun onError(e: Throwable?) {
            // The previous session stays when a login token is stored; otherwise the login page
            // opens.
            if (!TextUtils.isEmpty(RuntimeEnv.getInstance().loginToken)) {
                JumpEntry.gotoMainActivity(context as Activity, RuntimeEnv.getInstance().loginToken)
            } else {
                JumpEntry.gotoLoginActivity(context as Activity)
            }
            ToastUtils.error("获取免密登录账号信息失败，请重试")
            ELog.error("EP获取免密登录账号信息失败，失败信息是：${e?.message}")
        }
    }
}
