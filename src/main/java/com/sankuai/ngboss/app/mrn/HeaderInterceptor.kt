/*
 * Adds the provider's global headers to every request before passing it on.
 */
package com.sankuai.ngboss.app.mrn

import com.sankuai.meituan.retrofit2.Interceptor2
import com.sankuai.meituan.retrofit2.raw.RawResponse
import com.sankuai.ng.common.network.NetworkCallback
import com.sankuai.ng.commonutils.StringUtils
import java.io.IOException

class HeaderInterceptor(private val provider: NetworkCallback) : Interceptor2 {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor2.Chain): RawResponse {
        val requestBuilder = chain.request().newBuilder()

        // 设置全局请求头
        provider.headers?.forEach {
            // Entries with empty keys or null values are skipped; a null header map adds nothing.
            if (!StringUtils.isEmpty(it.key) && it.value != null) {
                requestBuilder.addHeader(it.key, it.value)
            }
        }

        try {
            return chain.proceed(requestBuilder.build())
        } catch (e: SecurityException) {
            // A SecurityException is rethrown as an IOException that carries only its message.
            throw IOException(e.message)
        }

    }
}
