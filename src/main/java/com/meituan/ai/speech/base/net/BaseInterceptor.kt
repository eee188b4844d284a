/*
 * Provides an OkHttp interceptor base that adds fixed headers, URL query parameters and form
 * fields to outgoing requests. Subclasses supply the four collections through the create methods,
 * and the setters can replace them later. intercept applies the headers first, then the query
 * parameters, then the body fields. It rebuilds the request after each stage through one shared
 * Request.Builder before passing the result to chain.proceed.
 */
package com.meituan.ai.speech.base.net

import android.support.annotation.Keep
import android.text.TextUtils

import java.io.IOException

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

@Keep
abstract class BaseInterceptor: Interceptor {
    /**
     * A null field makes intercept skip its stage entirely.
     */
    private var queryParamsMap: Map<String, String>? = null
    private var paramsMap: Map<String, String>? = null
    private var headerParamsMap: Map<String, String>? = null
    private var headerLinesList: List<String>? = null

    /**
     * These abstract calls run during base-class construction, before the subclass's own property
     * initializers, so the create methods must not rely on subclass state.
     */
    init {
        paramsMap = createParamsMap()
        queryParamsMap = createQueryParamsMap()
        headerParamsMap = createHeaderParamsMap()
        headerLinesList = createHeaderLineList()
    }


    @Keep
    abstract fun createQueryParamsMap(): Map<String, String>?
    @Keep
    abstract fun createParamsMap(): Map<String, String>?
    @Keep
    abstract fun createHeaderParamsMap() : Map<String, String>?
    @Keep
    abstract fun createHeaderLineList() : List<String>?

    fun getQueryParamsMap(): Map<String, String>? {
        return queryParamsMap
    }

    fun setQueryParamsMap(queryParamsMap: Map<String, String>?) {
        this.queryParamsMap = queryParamsMap
    }

    fun getParamsMap(): Map<String, String>? {
        return paramsMap
    }

    fun setParamsMap(paramsMap: Map<String, String>?) {
        this.paramsMap = paramsMap
    }

    fun getHeaderParamsMap(): Map<String, String>? {
        return headerParamsMap
    }

    fun setHeaderParamsMap(headerParamsMap: Map<String, String>?) {
        this.headerParamsMap = headerParamsMap
    }

    fun getHeaderLinesList(): List<String>? {
        return headerLinesList
    }

    fun setHeaderLinesList(headerLinesList: List<String>?) {
        this.headerLinesList = headerLinesList
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        // Headers are appended with add, not set, so a name the request already carries ends up
        // with both the old and the new value.
        val headerBuilder = request.headers().newBuilder()
        if (headerParamsMap != null) {
            for (key in headerParamsMap!!.keys) {
                headerBuilder.add(key, headerParamsMap!![key])
            }
        }
        if (headerLinesList != null) {
            for (line in headerLinesList!!) {
                // Each line must have the form "Name: value", which Headers.Builder.add parses; a
                // line without a colon makes it throw.
                headerBuilder.add(line)
            }
        }
        builder.headers(headerBuilder.build())
        // request is reassigned so the later stages start from the version that already has the
        // added headers.
        request = builder.build()
        if (queryParamsMap != null) {
            // Query parameters are appended after any existing ones, and repeated names are added
            // again rather than replaced. builder still carries the headers set above.
            val urlbuilder = request.url().newBuilder()
            // an empty query map leaves the url unchanged
            request = injectParamsIntoUrl(urlbuilder, builder, queryParamsMap!!) ?: builder.build()
        }
        if (paramsMap != null) {
            if (paramsMap!!.isNotEmpty()) {
                // Body fields go only into POST requests whose body is a FormBody or
                // MultipartBody; other methods and body types pass through with only headers and
                // query changed.
                if (request!!.method() == "POST") {
                    if (request.body() is FormBody) {
                        // Injected fields come first, then the original fields in their order; for
                        // example, params {a=1} with a body b=2 gives a=1&b=2.
                        val newBuilder = FormBody.Builder()
                        if (paramsMap!!.isNotEmpty()) {
                            for (key in paramsMap!!.keys) {
                                newBuilder.add(key, paramsMap!![key])
                            }
                        }
                        val formBody = request.body() as FormBody
                        val pSize = formBody.size()
                        if (pSize > 0) {
                            for (i in 0..(pSize-1)) {
                                newBuilder.add(formBody.name(i), formBody.value(i))
                            }
                        }
                        // builder already holds the url from the query stage, so replacing the
                        // body keeps the added query parameters.
                        builder.post(newBuilder.build())
                        request = builder.build()
                    } else if (request.body() is MultipartBody) {
                        // The rebuilt body is always typed multipart/form-data, whatever subtype
                        // the original had, and gets a fresh boundary.
                        val newBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                        if (paramsMap!!.isNotEmpty()) {
                            for (key in paramsMap!!.keys) {
                                newBuilder.addFormDataPart(key, paramsMap!![key])
                            }
                        }
                        // The original parts, headers included, are copied unchanged after the
                        // injected fields.
                        val oldPartList = (request.body() as MultipartBody).parts()
                        if (oldPartList.size > 0) {
                            for (part in oldPartList) {
                                newBuilder.addPart(part)
                            }
                        }
                        builder.post(newBuilder.build())
                        request = builder.build()
                    }
                }
            }
        }
        // Only the request is rewritten; the response is passed back as received.
        val response = chain.proceed(request)
        return response
    }

    private fun canInjectIntoBody(request: Request?): Boolean {
        if (request == null) {
            return false
        }
        if (!TextUtils.equals(request.method(), "POST")) {
            return false
        }
        val body = request.body() ?: return false
        val mediaType = body.contentType()
        return mediaType != null && TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded")
    }

    /**
     * Adds each entry as a query parameter and installs the new url on the shared request builder.
     * That builder then carries the url into the later body stage.
     */
    private fun injectParamsIntoUrl(httpUrlBuilder: HttpUrl.Builder, requestBuilder: Request.Builder, paramsMap: Map<String, String>): Request? {
        if (!paramsMap.isEmpty()) {
            for (key in paramsMap.keys) {
                httpUrlBuilder.addQueryParameter(key, paramsMap[key])
            }
            requestBuilder.url(httpUrlBuilder.build())
            return requestBuilder.build()
        }
        return null
    }

    private fun bodyToString(request: RequestBody?): String {
        try {
            val buffer = Buffer()
            if (request != null)
                request.writeTo(buffer)
            else
                return ""
            return buffer.readUtf8()
        } catch (e: IOException) {
            return "did not work"
        }

    }
}
