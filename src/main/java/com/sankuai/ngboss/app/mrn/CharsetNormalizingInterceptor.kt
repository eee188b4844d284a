/*
 * Rewrites each response body after the call returns. Unless there is no body or Content-Encoding
 * is identity, the body text is passed through JsonLargeNumberConverter and re-encoded in its
 * declared charset, or UTF-8 when none is declared. Status and headers are kept through
 * RawResponse.Builder.
 */
package com.sankuai.ngboss.app.mrn

import android.text.TextUtils
import com.sankuai.meituan.retrofit2.BodyRuleUtils
import com.sankuai.meituan.retrofit2.Header
import com.sankuai.meituan.retrofit2.Interceptor2
import com.sankuai.meituan.retrofit2.Request
import com.sankuai.meituan.retrofit2.ResponseBody
import com.sankuai.meituan.retrofit2.raw.RawResponse
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset
import unnamed.ContentTypeInfo

class CharsetNormalizingInterceptor : Interceptor2 {

    override fun intercept(chain: Interceptor2.Chain): RawResponse {
        val request = chain.request()
        // The request goes on unchanged; only the response is touched.
        val response = chain.proceed(request)
        return try {
            rewriteResponse(request, response)
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw e
        }
    }

    private fun rewriteResponse(request: Request, response: RawResponse): RawResponse {
        if (!BodyRuleUtils.hasBody(request.method(), response)) {
            return response
        }
        if (isIdentityEncoded(response.headers())) {
            return response
        }


        val body = response.body()
        // Reads the whole body into memory as one string before conversion.
        val jsonString = JsonLargeNumberConverter.convert(body.string())

        val charsetName = resolveCharset(body)
        // The length comes from the bytes, not the string: "é" is one char but two bytes in UTF-8,
        // so it adds 2 to the new length.
        val newContent = jsonString.toByteArray(Charset.forName(charsetName))
        val newBody = ResponseBody.create(body.contentType(), newContent.size.toLong(), ByteArrayInputStream(newContent))
        return RawResponse.Builder(response).setBody(newBody).build()
    }

    private fun resolveCharset(body: ResponseBody): String {
        // With no content type, or one without a charset, UTF-8 is used.
        return if (body.contentType() != null) {
            val mediaType = ContentTypeInfo.parse(body.contentType())
            val charset = mediaType?.charset()
            charset?.name() ?: "UTF-8"
        } else {
            "UTF-8"
        }
    }

    private fun isIdentityEncoded(headers: List<Header>?): Boolean {
        if (headers == null) {
            return false
        }
        for (header in headers) {
            // The header name must match case-sensitively, while the value is compared ignoring
            // case. So "content-encoding: identity" is not recognised, and that body is rewritten.
            if (TextUtils.equals(header.name, "Content-Encoding")
                && header.value != null
                && header.value.equals("identity", ignoreCase = true)
            ) {
                return true
            }
        }
        return false
    }

    companion object
}
