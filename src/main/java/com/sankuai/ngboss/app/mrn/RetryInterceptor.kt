package com.sankuai.ngboss.app.mrn

import com.sankuai.meituan.retrofit2.Interceptor2
import com.sankuai.meituan.retrofit2.raw.RawResponse
import java.io.EOFException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * A retry interceptor
 */
class RetryInterceptor : Interceptor2 {
    private val maxRetries = 3 // max retry count

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor2.Chain): RawResponse {
        var request = chain.request()
        var retryCount = 0
        var response: RawResponse

        // Exits only by a returned response or by rethrowing when shouldRetry refuses.
        while (true) {
            try {
                // 尝试发送请求
                response = chain.proceed(request)
                break
            } catch (e: IOException) {
                // 如果发生异常，并且重试次数未达到最大值，尝试重新发送请求
                if (shouldRetry(e, retryCount++)) {
                    // 设置 Connection 为 close，以便重新建立连接
                    val newRequestBuilder = request.newBuilder()
                    newRequestBuilder.header("Connection", "close")
                    request = newRequestBuilder.build()

                    // 在下一次循环中重新尝试请求
                    continue
                } else {
                    // 不可重试或达到最大重试次数，抛出异常
                    throw e
                }
            }
        }

        return response
    }

    private fun shouldRetry(e: IOException, retryCount: Int): Boolean {
        // 根据异常的类型判断是否重新发送请求
        var isRetryable = e is EOFException
                || e is SocketTimeoutException

        // 异常链中包含 EOFException 时同样重试
        var cause = e.cause
        // Walks the whole cause chain, but only a wrapped EOFException qualifies; a wrapped
        // SocketTimeoutException does not.
        while (cause != null) {
            if (cause is EOFException) {
                isRetryable = true
            }
            cause = cause.cause
        }

        // retryCount is this request's count of earlier retries: counts 0, 1 and 2 pass, and 3
        // fails, so the original exception is thrown.
        return isRetryable && retryCount < maxRetries
    }
}
