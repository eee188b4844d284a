/*
 * Points upload requests at the runtime's biz H5 host, adds HeaderInterceptor, and turns off the
 * base provider's default config.
 */
package com.sankuai.ngboss.baselibrary.upload.provider

import android.app.Application
import com.sankuai.ng.retrofit2.Interceptor2
import com.sankuai.ngboss.baselibrary.network.NgBossNetworkProvider
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.upload.interceptor.HeaderInterceptor

class UploadNetworkConfig(context: Application) : NgBossNetworkProvider(context) {
    /**
     * Read once at construction, so this instance does not see later runtime changes.
     */
    private val host: String = RuntimeEnv.getInstance().bizH5Host

    override fun getCustomInterceptors(): MutableList<Interceptor2> {
        return mutableListOf(HeaderInterceptor())
    }

    override fun getHost(): String {
        return host
    }

    override fun isDefaultConfigEnabled(): Boolean {
        return false
    }
}
