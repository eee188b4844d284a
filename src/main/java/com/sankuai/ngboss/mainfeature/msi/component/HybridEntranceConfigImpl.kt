package com.sankuai.ngboss.mainfeature.msi.component

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

import unnamed.AppIconInfo
import unnamed.Drawables

/**
 * 钱包 Hybrid 入口的配置。
 */
internal class HybridEntranceConfigImpl : AppIconInfo {
    override val iconResId: Int
        get() = Drawables.ng_mwallet_hybrid_entrance_default

    /**
     * Read on every access, so it follows the current RuntimeEnv envCode.
     */
    override val labelResId: Int
        get() = RuntimeEnv.getInstance().envCode

    override val appName: String
        get() = "smartcash"
}
