package com.sankuai.ngboss.app.push

import com.sankuai.ngboss.R
import com.sankuai.ngboss.app.BossApplication

/**
 * Fixed settings; only m() and b() depend on runtime state, giving the device UUID and the package
 * name.
 */
class PushConfig : com.sankuai.ng.common.xmd.config.a() {


    override fun r(): Int {
        return R.mipmap.ng_boss_small_logo
    }

    override fun s(): Int {
        return R.mipmap.ng_boss_logo
    }

    override fun h(): com.sankuai.ng.common.xmd.bean.a? {
        return com.sankuai.ng.common.xmd.bean.a("YOUR_APP_ID_2", "YOUR_APP_KEY_2")
    }

    override fun i(): com.sankuai.ng.common.xmd.bean.a? {
        return com.sankuai.ng.common.xmd.bean.a("YOUR_APP_ID_3", "YOUR_APP_KEY_3")
    }

    override fun a(): Boolean {
        return false
    }

    override fun m(): String? {
        return com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv.instance().deviceUuid
    }

    override fun q(): Int {
        return R.mipmap.ng_boss_logo
    }

    override fun t(): Int {
        return R.color.NGBrandColor
    }

    override fun e(): Int {
        return 264
    }

    override fun b(): String? {
        return BossApplication.mApplication.packageName
    }

    override fun g(): Boolean {
        return true
    }

    override fun c(): Int {
        return 0
    }

    override fun f(): Boolean {
        return true
    }

    override fun d(): String? {
        return "YOUR_APP_SIGNATURE"
    }

    /**
     * j(), h() and i() build a new pair on every call, holding the _1, _2 and _3 values
     * respectively.
     */
    override fun j(): com.sankuai.ng.common.xmd.bean.a? {
        return com.sankuai.ng.common.xmd.bean.a("YOUR_APP_ID_1", "YOUR_APP_KEY_1")
    }

    override fun l(): Boolean {
        return false
    }

    /**
     * Returns an empty string, not null.
     */
    override fun n(): String? {
        return ""
    }

    override fun k(): Boolean {
        return true
    }

}
