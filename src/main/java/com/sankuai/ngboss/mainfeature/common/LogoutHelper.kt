/*
 * Logs the user out in a fixed order once device unbinding calls back. Push and text-to-speech are
 * stopped, the passport SDK logout starts, and the runtime environment is logged out right after
 * that call returns. The login screen opens whether the SDK logout succeeds or fails, but IM
 * logout happens only on success.
 */
package com.sankuai.ngboss.mainfeature.common

import android.app.Activity

import com.meituan.epassport.base.EPassportSdkManager
import com.meituan.epassport.base.network.LogoutCallback
import com.sankuai.ngboss.baselibrary.config.DeviceBindManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.im.manager.ImManager
import com.sankuai.ngboss.push.PushManager
import unnamed.JumpEntry

/**
 * 退出登录封装工具类
 */
object LogoutHelper {

  fun logout(activity: Activity?) {

    // A null activity makes the whole call do nothing.
    activity?.let {
      //注销时需要解注册、手动登出、执行登出回调以及界面跳转
      DeviceBindManager.getInstance().unbindDevice {
        PushManager.stopPush()
        PushManager.closeTts()

        EPassportSdkManager.logout(activity, object : LogoutCallback {
          override fun onSuccess() {
            ImManager.instance.logout()
            JumpEntry.gotoLoginActivity(activity)
          }

          override fun onFailure(message: String) {
            JumpEntry.gotoLoginActivity(activity)
          }
        })
        RuntimeEnv.getInstance().logout()
      }
    }
  }

}
