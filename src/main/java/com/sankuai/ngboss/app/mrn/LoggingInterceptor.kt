/*
 * Logs each request's method, URL, headers, start time, end time and duration, plus the response
 * code, headers and content length, through HttpLogPrinter. On failure it logs the same request
 * details with an error message, flushes the printer and rethrows the same exception.
 */
package com.sankuai.ngboss.app.mrn

import com.sankuai.meituan.retrofit2.Interceptor2
import com.sankuai.meituan.retrofit2.Request
import com.sankuai.meituan.retrofit2.raw.RawResponse
import com.sankuai.ng.common.network.log.HttpLogPrinter
import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ng.commonutils.StringUtils
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException

class LoggingInterceptor : Interceptor2 {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor2.Chain): RawResponse {
        // If the request is null, the call is passed on with no logging.
        val request: Request = chain.request() ?: return chain.proceed(chain.request())
        val requestStartTime = System.currentTimeMillis()
        val requestStartTimeStr = DateUtils.formatFullMillis(requestStartTime)
        try {
            // The request is sent first, so all log lines are written only after the response or
            // exception arrives.
            val response = chain.proceed(request)

            // 1--请求参数
            HttpLogPrinter.log("requestStartTime : ", requestStartTimeStr)
            logRequest(request)
            if (requestStartTime > -1) {
                val requestEndTime = System.currentTimeMillis()
                HttpLogPrinter.log("requestEndTime : ", DateUtils.formatFullMillis(requestEndTime))
                // Duration is end minus start: a call that starts at 1000 ms and ends at 1250 ms
                // logs "requestCostTime : 250 ms".
                val requestCostTime = requestEndTime - requestStartTime
                HttpLogPrinter.log("requestCostTime : ", requestCostTime, "ms")
            }

            // 2--响应参数
            logResponse(response)

            return response
        } catch (e: Exception) {
            // Timeout, connect and socket errors log a short "network error" line with the
            // message; any other exception logs its full stack trace.
            val errorMessage: String? = if (e is SocketTimeoutException || e is ConnectException || e is SocketException) {
                "network error\n" + e.message
            } else {
                StringUtils.getStackTraceString(e)
            }
            HttpLogPrinter.log("requestStartTime : ", requestStartTimeStr)
            logRequest(request)
            val requestEndTime = System.currentTimeMillis()
            HttpLogPrinter.log("requestEndTime : ", DateUtils.formatFullMillis(requestEndTime))
            val requestCostTime = requestEndTime - requestStartTime
            HttpLogPrinter.log("requestCostTime : ", requestCostTime, "ms")
            HttpLogPrinter.log(errorMessage)
            // Flushing happens only on this failure path.
            HttpLogPrinter.flush()
            throw e
        }

    }

    /**
     * A null request logs one line and stops.
     */
    private fun logRequest(request: Request?) {
        if (null == request) {
            HttpLogPrinter.log("request is null")
            return
        }
        // 1.1--请求方式
        HttpLogPrinter.log("requestMethod : ", request.method())
        // 1.2--请求URL
        HttpLogPrinter.log("requestUrl : ", request.url())
        // 1.3--请求Header
        val headers = request.headers()
        // 1024 is only an initial capacity; the builder grows for longer header lists.
        val requestHeaderBuilder = StringBuilder(1024)
        requestHeaderBuilder.append("requestHeaders : ").append("{")
        for (i in headers.indices) {
            val pair = headers.get(i)
            // A comma goes before every header but the first, giving {"a":"1","b":"2"}; names and
            // values are not escaped.
            if (i > 0) {
                requestHeaderBuilder.append(",")
            }
            requestHeaderBuilder.append("\"").append(pair.name).append("\"")
                    .append(":")
                    .append("\"").append(pair.value).append("\"")
        }
        requestHeaderBuilder.append("}")
        HttpLogPrinter.log(requestHeaderBuilder.toString())
    }

    private fun logResponse(response: RawResponse?) {
        if (null == response) {
            HttpLogPrinter.log("response is null")
            return
        }
        HttpLogPrinter.log("responseCode : ", response.code())
        // 2.2--响应Header
        val headers = response.headers()
        val responseHeaderBuilder = StringBuilder()
        responseHeaderBuilder.append("responseHeaders : ").append("{")
        // Null response headers still log "responseHeaders : {}".
        if (headers != null) {
            for (i in headers.indices) {
                val pair = headers.get(i)
                if (i > 0) {
                    responseHeaderBuilder.append(",")
                }
                responseHeaderBuilder.append("\"").append(pair.name).append("\"")
                        .append(":")
                        .append("\"").append(pair.value).append("\"")
            }
        }
        responseHeaderBuilder.append("}")
        HttpLogPrinter.log(responseHeaderBuilder.toString())
        // 2.3--响应ContentLength
        val responseBody = response.body()

        // Only the declared length is logged; the body itself is not read.
        HttpLogPrinter.log("responseContentLength : ", responseBody.contentLength())

        // Names the thread the call ran on.
        HttpLogPrinter.log("currentThread : ", Thread.currentThread().name)

    }
}
