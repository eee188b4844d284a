/*
 * Answers the SDK interface j with fixed values and with values read from RuntimeEnv on each call,
 * choosing release or debug strings by isRelease. e() maps the app environment code, and i()
 * returns a new session object on every call.
 */
package com.sankuai.ngboss.app.mtra

import android.content.Context
import com.sankuai.mtrasdk.c
import com.sankuai.mtrasdk.j
import com.sankuai.mtrasdk.k
import com.sankuai.mtrasdk.m
import com.sankuai.ng.common.env.AppEnv
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

class MtRaConfig(private val context: Context) : j {

    override fun b(): String? = if (RuntimeEnv.instance().isRelease) "YOUR_RELEASE_APP_KEY" else "YOUR_DEBUG_APP_KEY"

    override fun c(): String? =  RuntimeEnv.instance().deviceUuid

    override fun f(): Boolean = true

    override fun a(): Context = context

    override fun d(): String? = if (RuntimeEnv.instance().isRelease) "ngBossApp" else "ngBossApp_debug"

    override fun g(): String? = "APP_MOBILE"

    override fun e(): k? {
        // Any result not listed here, including whatever getByCode gives for an unknown code,
        // falls through to k.PROD.
        return when (AppEnv.getByCode(RuntimeEnv.instance().envCode)) {
            AppEnv.STAGE -> k.STAGE
            AppEnv.TEST, AppEnv.BETA, AppEnv.DEV -> k.TEST
            else -> k.PROD
        }
    }

    override fun h(): String? = "PHONE_MTMGR_ASSIST"

    override fun i(): c? = MtRaSessionInfo()

    /**
     * Reads the merchant and token at call time, so with no current merchant e() and d() return
     * null.
     */
    class MtRaSessionInfo : m() {
        override fun e(): String? {
            return RuntimeEnv.instance().currentMerchant?.merchantNo
        }

        override fun d(): String? {
            return RuntimeEnv.instance().currentMerchant?.poiId?.toString()
        }

        override fun c(): String? {
            return RuntimeEnv.instance().loginToken
        }
    }
}
