/*
 * Adds identity and device headers to each request through the upload client. Each intercept call
 * rebuilds the request with an X-User-Agent device string, two fixed Android OS headers and a
 * Cookie built from the config's login token, device uuid, merchant number and biz type. It then
 * forwards the rebuilt request down the chain. Config values are read again on every request.
 */
package com.sankuai.ng.common.upload.image.net.interceptor

import android.os.Build
import android.text.TextUtils
import com.sankuai.ng.common.upload.image.net.ImageNetConfig as ImageNetProvider
import com.sankuai.ng.retrofit2.HttpUrl
import com.sankuai.ng.retrofit2.Interceptor2
import com.sankuai.ng.retrofit2.raw.RawResponse
import java.io.IOException
import java.net.URLEncoder

internal class AuthHeaderInterceptor(private val provider: ImageNetProvider) : Interceptor2 {

    private val userAgentHeader = "X-User-Agent"
    private val cookieHeader = "Cookie"
    private val osNameHeader = "Os-Name"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor2.Chain): RawResponse {
        val httpUrl = HttpUrl.parse(chain.request().url()).newBuilder()

        val newRequest = chain.request().newBuilder()
                .url(httpUrl.build().toString())
                .removeHeader(userAgentHeader)
                .header(userAgentHeader, buildDeviceInfoHeader())
                .header("os_type", "ANDROID")
                .header(osNameHeader, "ANDROID")
                .removeHeader(cookieHeader)
                .header(cookieHeader, buildCookieHeader())
                .build()

        // A SecurityException from the rest of the chain is rethrown as an IOException with its
        // message, so it surfaces through the declared IOException path.
        return try {
            chain.proceed(newRequest)
        } catch (e: SecurityException) {
            throw IOException(e.message)
        }
    }

    private fun buildCookieHeader(): String {
        val temp = mutableListOf<String>()
        temp.add("loginToken=" + provider.getLoginToken())
        temp.add("uuid=" + provider.getDeviceUuid())
        temp.add("merchantNo=" + provider.getMerchantNo())
        temp.add("erp-bsid=" + provider.getLoginToken())
        temp.add("commonbiz-app=" + provider.getBizType())
        // Pairs are joined with ';' and no space, and values are not encoded, e.g.
        // loginToken=T;uuid=U;merchantNo=M;erp-bsid=T;commonbiz-app=B.
        return TextUtils.join(";", temp)
    }

    private fun buildDeviceInfoHeader(): String {
        val temp = mutableListOf<String>()
        // The model is URL-encoded, so "A B" becomes model=A+B. If anything here throws, whatever
        // was already added is still joined, e.g. sdk=30 alone.
        try {
            temp.add("sdk=" + Build.VERSION.SDK_INT)
            temp.add("model=" + URLEncoder.encode(Build.MODEL, "utf-8"))
        } catch (ignored: Exception) {
        }
        return TextUtils.join("&", temp)
    }
}
