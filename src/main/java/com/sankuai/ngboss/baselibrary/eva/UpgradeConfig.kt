/*
 * Supplies the upgrade library with app identity: an app name picked by the release flag, a fixed
 * key, the device uuid, channel, merchant number and version code. Uuid, channel, app name and
 * version code are read from RuntimeEnv once, when the object is built. getMerchantNo reads
 * RuntimeEnv on every call, and getUiConfig builds a new config each time.
 */
package com.sankuai.ngboss.baselibrary.eva

import com.meituan.android.upgrade.UpgradeEnvironment
import com.meituan.android.upgrade.UpgradeUiConfig
import com.sankuai.meituan.retrofit2.raw.RawCall
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.widgets.R

/**
 * 升级配置实现类
 */
class UpgradeConfig : UpgradeEnvironment() {

    private val secretKey: String = "YOUR_UPGRADE_APP_KEY"
    private val releaseAppName: String = "erp_boss_pro"
    private val debugAppName: String = "erp_boss_pro_debug"
    /**
     * getFallbackId returns this as the string "-1".
     */
    private val fallbackId: Long = -1

    override fun getAppName(): String {
        return appName
    }

    override fun getAppKey(): String {
        return backupSecretKey
    }

    override fun getCallFactory(): RawCall.CallFactory? {
        return null
    }

    override fun getMerchantNo(): String {
        return RuntimeEnv.ins().getMerchantNo()
    }

    override fun getUuid(): String {
        return deviceUuid
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun getUiConfig(): UpgradeUiConfig {
        val config = UpgradeUiConfig()
        config.notificationIcon = R.drawable.ng_boss_logo
        return config
    }

    override fun getAppVersionCode(): Long {
        return versionCode
    }

    override fun getChannel(): String {
        return channel
    }

    override fun getFallbackId(): String {
        return fallbackId.toString()
    }

    private val deviceUuid = RuntimeEnv.ins().getDeviceUuid()

    private val channel = RuntimeEnv.ins().getChannel()

    /**
     * Any non-release build uses the debug app name.
     */
    private val appName = if (!RuntimeEnv.ins().isRelease) debugAppName else releaseAppName

    /**
     * -1L is passed as the fallback value, used when the version code string cannot be parsed.
     */
    private val versionCode = NumberUtils.parseLong(RuntimeEnv.ins().versionCode, -1L)

    private val backupSecretKey: String
        get() = secretKey

}
