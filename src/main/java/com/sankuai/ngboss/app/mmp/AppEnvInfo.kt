/*
 * Adapts the app's RuntimeEnv singleton and AppInfoUtils to the IEnvInfo contract, reading each
 * value anew on every call rather than caching it, while the code, ID, name and mobile ID getters
 * return fixed literals.
 */
package com.sankuai.ngboss.app.mmp

import android.app.Application
import android.content.Context
import com.meituan.mmp.main.IEnvInfo
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.AppInfoUtils

class AppEnvInfo(private val application: Application) : IEnvInfo() {

    companion object {

    }

    override fun getApplicationContext(): Context {
        return application
    }

    override fun getUUID(): String {
        return RuntimeEnv.getInstance().deviceUuid
    }

    override fun getUserID(): String {
        // A userId of 0 becomes an empty string, so 0 gives "" while 42 gives "42".
        return if (RuntimeEnv.getInstance().userId == 0) "" else RuntimeEnv.getInstance().userId.toString()
    }

    override fun getChannel(): String {
        return RuntimeEnv.getInstance().channel
    }

    override fun getAppVersionName(): String {
        return RuntimeEnv.getInstance().versionName
    }

    override fun getAppVersionCode(): Int {
        return AppInfoUtils.getVersionCode()
    }

    override fun isProdEnv(): Boolean {
        return RuntimeEnv.getInstance().isRelease
    }

    override fun getWXAppId(): String {
        return RuntimeEnv.getInstance().wxAppId
    }

    /**
     * The app code and app ID literals repeat those in MsiEnvProvider and must stay in step with
     * them.
     */
    override fun getAppCode(): String {
        return "erpbosspro"
    }

    override fun getAppID(): String {
        return "12q20"
    }

    override fun getAppName(): String {
        return "erp_boss_pro"
    }

    override fun getMobileAppId(): Int {
        return 264
    }
}
