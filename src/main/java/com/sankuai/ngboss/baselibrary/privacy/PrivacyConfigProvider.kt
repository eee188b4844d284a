/*
 * Supplies the overridable privacy settings from app state: the device UUID from RuntimeEnv, a
 * flag that is true for non-release builds, a fixed identifier string and the app logo drawable.
 */
package com.sankuai.ngboss.baselibrary.privacy

import com.meituan.android.privacy.interfaces.y
import com.sankuai.ngboss.baselibrary.R
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

class PrivacyConfigProvider : y() {
    override fun d(): String {
        return RuntimeEnv.ins().deviceUuid
    }

    override fun b(): Boolean {
        return !RuntimeEnv.ins().isRelease
    }

    override fun c(): String {
        return "erp_boss_pro"
    }

    override fun a(): Int {
        return R.drawable.ng_boss_logo
    }

    companion object
}
