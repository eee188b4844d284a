/*
 * Adds device, OS and session headers to each request sent by the upload client. intercept
 * rebuilds the request and replaces any X-User-Agent and Cookie values with ones built from the
 * current runtime state. This means each request carries the login that is valid when it is sent.
 * A SecurityException from the rest of the chain is logged and rethrown as an IOException.
 */
package com.sankuai.ngboss.baselibrary.upload.interceptor

import android.os.Build
import com.sankuai.ng.retrofit2.HttpUrl
import com.sankuai.ng.retrofit2.Interceptor2
import com.sankuai.ng.retrofit2.Request2
import com.sankuai.ng.retrofit2.raw.RawResponse
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import java.io.IOException
import java.net.URLEncoder

class HeaderInterceptor : Interceptor2 {

    private val HEADER_USER_AGENT = "X-User-Agent"
    private val HEADER_COOKIE = "Cookie"
    private val HEADER_OS_NAME = "Os-Name"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor2.Chain): RawResponse {
        val url: String = HttpUrl.parse(chain.request().url()).newBuilder().build().toString()
        val request: Request2 = chain.request().newBuilder()
            .url(url)
            .removeHeader(HEADER_USER_AGENT)
            .header(HEADER_USER_AGENT, buildDeviceInfo())
            .header("os_type", "ANDROID")
            .header(HEADER_OS_NAME, "ANDROID")
            .removeHeader(HEADER_COOKIE)
            .header(HEADER_COOKIE, buildCookieHeader())
            .build()
        return try {
            return chain.proceed(request)
        } catch (e: SecurityException) {
            ELog.error(e)
            // Rewrapped as the declared IOException, so callers handle it like any network
            // failure.
            throw IOException(e.message)
        }
    }

    private fun buildCookieHeader(): String {
        val cookieParams: MutableList<String> = mutableListOf()
        // Values are read again on every request. erp-bsid repeats the login token.
        cookieParams.add("loginToken=" + RuntimeEnv.getInstance().loginToken)
        cookieParams.add("uuid=" + RuntimeEnv.getInstance().deviceUuid)
        cookieParams.add("merchantNo=" + RuntimeEnv.getInstance().merchantNo)
        cookieParams.add("erp-bsid=" + RuntimeEnv.getInstance().loginToken)
        cookieParams.add("commonbiz-app=103")

        // Joined with ';' and no spaces.
        return cookieParams.joinToString(";")
    }

    private fun buildDeviceInfo(): String {
        val infos: MutableList<String> = mutableListOf()
        // If encoding fails, the pairs added so far are kept, so the header may hold only the sdk
        // pair.
        try {
            infos.add("sdk=" + Build.VERSION.SDK_INT)
            infos.add("model=" + URLEncoder.encode(Build.MODEL, "utf-8"))
        } catch (e: Exception) {
            ELog.error(e)
        }
        // Joined like a query string, e.g. sdk=30&model=Pixel+5, since URLEncoder turns a space
        // into '+'.
        return infos.joinToString("&")
    }
}
