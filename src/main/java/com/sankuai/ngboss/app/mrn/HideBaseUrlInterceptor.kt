/*
 * Redirects requests that carry the header hideBaseURL set to 1 to the scheme, host and port given
 * by hostProvider.getHost(), keeping the original path and query. Any other request, including one
 * without the header, goes down the chain unchanged.
 */
package com.sankuai.ngboss.app.mrn

import com.sankuai.meituan.retrofit2.Interceptor2
import com.sankuai.meituan.retrofit2.raw.RawResponse
import com.sankuai.ng.common.network.NetworkCallback
import com.sankuai.ng.retrofit2.HttpUrl
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import java.net.URL

class HideBaseUrlInterceptor(private val hostProvider: NetworkCallback) : Interceptor2 {
    private val hideUrlHeader = "hideBaseURL"
    private val expectedHideValue = 1

    override fun intercept(chain: Interceptor2.Chain): RawResponse {
        val originalRequest = chain.request()
        val hideHeaderValue = originalRequest.header(hideUrlHeader)
        // Only a header value that parses to 1 reaches the rewrite below.
        if (StringUtils.isEmpty(hideHeaderValue) || Integer.parseInt(hideHeaderValue) != expectedHideValue) {
            return chain.proceed(originalRequest)
        }
        // 基于原请求的 url 创建构建器
        val urlBuilder = HttpUrl.parse(originalRequest.url()).newBuilder()
        val targetUrl = URL(hostProvider.getHost())
        urlBuilder.scheme(targetUrl.protocol)
                .host(targetUrl.host)
        // URL.port is -1 when the host string has no explicit port, so the scheme's default port is used then.
        val targetPort = if (targetUrl.port != -1) targetUrl.port else targetUrl.defaultPort
        // For a host string with scheme https and no port, targetPort is 443 and is set. A port
        // outside 1..65534 leaves the port taken from the original URL.
        if (targetPort in 1..65534) {
            urlBuilder.port(targetPort)
        }
        val newUrl = urlBuilder.build()


        // 创建新的 Request，使用新的 URL 构建器
        val newRequest = originalRequest.newBuilder()
                .url(newUrl.toString())
                .build()

        // 完成拦截器链
        return chain.proceed(newRequest)
    }
}
