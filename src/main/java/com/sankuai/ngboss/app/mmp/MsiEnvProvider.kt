/*
 * Gives the MSI layer the same device, channel, user and app identity that AppEnvInfo reports,
 * read live from RuntimeEnv on each call.
 */
package com.sankuai.ngboss.app.mmp

import com.meituan.msi.provider.AppInfoProvider
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

class MsiEnvProvider : AppInfoProvider {
  override fun getUuid(): String = RuntimeEnv.getInstance().deviceUuid

  override fun getChannel(): String = RuntimeEnv.getInstance().channel

  override fun getUserId(): String {
    val userId = RuntimeEnv.getInstance().userId
    return if (userId == 0) "" else userId.toString()
  }

  override fun isDebug(): Boolean {
    // Debug is the inverse of the release flag that AppEnvInfo.isProdEnv returns.
    return !RuntimeEnv.getInstance().isRelease
  }

  override fun getAppId(): String {
    return "12q20"
  }

  override fun getAppCode(): String {
    return "erpbosspro"
  }
}
