package com.sankuai.ngboss.baselibrary.upload.interceptor

import android.os.Build
import com.sankuai.ng.retrofit2.q
import com.sankuai.ng.retrofit2.r
import com.sankuai.ng.retrofit2.raw.b
import com.sankuai.ng.retrofit2.x
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import java.io.IOException
import java.net.URLEncoder

class HeaderInterceptor : r {

    private val HEADER_USER_AGENT = "X-User-Agent"
    private val HEADER_COOKIE = "Cookie"
    private val HEADER_OS_NAME = "Os-Name"

    @Throws(IOException::class)
    override fun a(chain: r.a): b {
        val url: String = q.c(chain.a().b()).i().b().toString()
        val request: x = chain.a().a()
            .a(url)
            .b(HEADER_USER_AGENT)
            .b(HEADER_USER_AGENT, buildDeviceInfo())
            .b("os_type", "ANDROID")
            .b(HEADER_OS_NAME, "ANDROID")
            .b(HEADER_COOKIE)
            .b(HEADER_COOKIE, buildCookieHeader())
            .a()
        // A SecurityException is rethrown as an IOException, the only exception type this method
        // declares to the interceptor chain.
        return try {
            return chain.a(request)
        } catch (e: SecurityException) {
            ELog.error(e)
            throw IOException(e.message)
        }
    }

    /**
     * Yields "loginToken=…;uuid=…;merchantNo=…;erp-bsid=…;commonbiz-app=103", with loginToken sent
     * twice. A null value is concatenated as the text "null".
     */
    private fun buildCookieHeader(): String {
        val cookieParams: MutableList<String> = mutableListOf()
        cookieParams.add("loginToken=" + RuntimeEnv.getInstance().loginToken)
        cookieParams.add("uuid=" + RuntimeEnv.getInstance().deviceUuid)
        cookieParams.add("merchantNo=" + RuntimeEnv.getInstance().merchantNo)
        cookieParams.add("erp-bsid=" + RuntimeEnv.getInstance().loginToken)
        cookieParams.add("commonbiz-app=103")

        return cookieParams.joinToString(";")
    }

    /**
     * Gives, for example, "sdk=30&model=Pixel%205". If encoding throws, the sdk entry added first
     * is still returned.
     */
    private fun buildDeviceInfo(): String {
        val infos: MutableList<String> = mutableListOf()
        try {
            infos.add("sdk=" + Build.VERSION.SDK_INT)
            infos.add("model=" + URLEncoder.encode(Build.MODEL, "utf-8"))
        } catch (e: Exception) {
            ELog.error(e)
        }
        return infos.joinToString("&")
    }
}
