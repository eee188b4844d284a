/*
 * Supplies the wallet hybrid entrance with a fixed drawable icon, the runtime environment's code
 * as its label value, and a fixed app name.
 */
package com.sankuai.ngboss.mainfeature.msi.component

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

import unnamed.AppIconInfo
import unnamed.DrawableIds15

/**
 * 钱包 Hybrid 入口的配置。
 */
internal class HybridEntranceConfigImpl : AppIconInfo {
    override fun getIconResId(): Int =
        DrawableIds15.ng_mwallet_hybrid_entrance_default

    override fun getLabelResId(): Int =
        RuntimeEnv.getInstance().envCode

    override fun getAppName(): String =
        "smartcash"
}
