/*
 * Collects the network interceptors that MRN takes through MRNModuleRegistry, building the list
 * once per module instance.
 */
package com.sankuai.ngboss.app.mrn

import android.content.Context
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor
import com.meituan.android.mrn.module.MRNModuleRegistry
import com.sankuai.meituan.retrofit2.Interceptor2
import com.sankuai.ngboss.baselibrary.network.NgBossNetworkProvider
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv

// 扩展MRN建立AOP统一处理网络请求
class MrnInterceptorModule(onlineProvider: NgBossNetworkProvider, context: Context) : MRNModuleRegistry {
    private val interceptors = ArrayList<Interceptor2>()

    init {
        // MtRetrofitInterceptor is added first, and only in release builds.
        if (RuntimeEnv.getInstance().isRelease) {
            interceptors.add(MtRetrofitInterceptor(context))
        }
        interceptors.add(LoggingInterceptor()) // 日志
        interceptors.add(RetryInterceptor())
        interceptors.add(HeaderInterceptor(onlineProvider)) // 统一添加Header
        interceptors.add(ParamsInterceptor(onlineProvider)) // 统一添加param
        interceptors.add(HideBaseUrlInterceptor(onlineProvider))
        // The list order is the order handed to MRN: logging, retry, headers, query params,
        // base-URL hiding, then charset rewriting.
        interceptors.add(CharsetNormalizingInterceptor())
    }

    override fun getInterceptors(): MutableList<Interceptor2> {
        // Returns the same mutable list each time, so a caller's changes affect later calls.
        return interceptors
    }
}
