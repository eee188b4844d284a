/*
 * Appends the provider's global parameters to every request URL as query parameters.
 */
package com.sankuai.ngboss.app.mrn

import com.sankuai.meituan.retrofit2.Interceptor2
import com.sankuai.meituan.retrofit2.raw.RawResponse
import com.sankuai.ng.common.network.NetworkCallback
import com.sankuai.ng.commonutils.StringUtils
import com.sankuai.ng.retrofit2.HttpUrl
import java.io.IOException

class ParamsInterceptor(private val provider: NetworkCallback) : Interceptor2 {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor2.Chain): RawResponse {
        val urlBuilder = HttpUrl.parse(chain.request().url()).newBuilder()
        val params = provider.params
        params?.forEach {
            // Entries with empty keys or null values are skipped, so a map of {"a":"1","":"x"}
            // adds only a=1.
            if (!StringUtils.isEmpty(it.key) && it.value != null) {
                urlBuilder.addQueryParameter(it.key, it.value)
            }
        }
        // Only the URL changes; method, headers and body come from the original request's builder.
        val request = chain.request().newBuilder().url(urlBuilder.build().toString()).build()
        try {
            return chain.proceed(request)
        } catch (e: SecurityException) {
            throw IOException(e.message)
        }
    }
}
