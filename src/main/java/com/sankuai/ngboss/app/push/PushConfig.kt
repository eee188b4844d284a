/*
 * Overrides XmdPushConfig getters with constants: three vendor key pairs, Huawei, Honor and Vivo
 * turned on, app id "264", debug off, city id 0 and an empty push host. The icon, colour and
 * signature getters are plain members, not overrides.
 */
package com.sankuai.ngboss.app.push

import com.sankuai.ngboss.R
import com.sankuai.ngboss.app.BossApplication
import com.sankuai.ng.common.xmd.bean.XmdKeyValue
import com.sankuai.ng.common.xmd.config.XmdPushConfig

/**
 * Fixed settings; only getUuid() and getAppName() depend on runtime state, giving the device UUID
 * and the package name.
 */
class PushConfig : XmdPushConfig() {


    /**
     * Returns a resource id, not a loaded image. getLargeIcon and getNotificationIcon share
     * R.mipmap.ng_boss_logo.
     */
    fun getSmallIcon(): Int {
        return R.mipmap.ng_boss_small_logo
    }

    fun getLargeIcon(): Int {
        return R.mipmap.ng_boss_logo
    }

    override fun getMeizuConfig(): XmdKeyValue? {
        return XmdKeyValue("YOUR_APP_ID_2", "YOUR_APP_KEY_2")
    }

    override fun getOppoConfig(): XmdKeyValue? {
        return XmdKeyValue("YOUR_APP_ID_3", "YOUR_APP_KEY_3")
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun getUuid(): String? {
        return com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv.getInstance().deviceUuid
    }

    fun getNotificationIcon(): Int {
        return R.mipmap.ng_boss_logo
    }

    /**
     * This is a colour resource id, which a caller must resolve to get an ARGB value.
     */
    fun getNotificationColor(): Int {
        return R.color.NGBrandColor
    }

    override fun getAppId(): String? {
        return "264"
    }

    override fun getAppName(): String? {
        // Reads BossApplication.mApplication when called, so that field must be set first.
        return BossApplication.mApplication.packageName
    }

    override fun isHonorEnabled(): Boolean {
        return true
    }

    override fun getCityId(): Int {
        return 0
    }

    override fun isHuaweiEnabled(): Boolean {
        return true
    }

    fun getSignature(): String? {
        return "YOUR_APP_SIGNATURE"
    }

    /**
     * getXiaomiConfig(), getMeizuConfig() and getOppoConfig() build a new pair on every call,
     * holding the _1, _2 and _3 values respectively.
     */
    override fun getXiaomiConfig(): XmdKeyValue? {
        return XmdKeyValue("YOUR_APP_ID_1", "YOUR_APP_KEY_1")
    }

    fun l(): Boolean {
        return false
    }

    /**
     * Returns an empty string, not null.
     */
    override fun getPushHost(): String? {
        return ""
    }

    override fun isVivoEnabled(): Boolean {
        return true
    }

}
