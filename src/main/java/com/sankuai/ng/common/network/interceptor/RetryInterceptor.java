/*
 * Re-sends a request when it fails with an EOF-related or timeout IOException, up to a limit taken
 * from request.retryTimes(). Each retry adds a "Connection: close" header and is logged. Any other
 * failure, or a failure once the limit is reached, is rethrown to the caller.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * @Description: 网络重试配置
 */
public class RetryInterceptor implements Interceptor2 {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        //(1) 当前的请求
        Request2 originalRequest = chain.request();
        // Counts failures so far; the post-increment in the call below passes the count before the
        // current failure.
        int retryCount = 0;
        //(2) 获取到response
        while (true) {
            try {
                return chain.proceed(originalRequest);
            } catch (IOException e) {
                if (shouldRetry(e, originalRequest, retryCount++)) {
                    //重试的时候，添加Connection: close的请求头
                    LogHelper.error("HTTP|SocketEOFInterceptor", e);
                    Request2.Builder builder = originalRequest.newBuilder();
                    builder.header("Connection", "close");
                    originalRequest = builder.build();
                } else {
                    throw e;
                }
            }
        }
    }

    //是否需要重试
    private boolean shouldRetry(IOException e, Request2 request, int retryCount) {
        boolean shouldRetry = false;

        int retryTimes = request.retryTimes();
        // A retryTimes of -1 turns retrying off for this request.
        if (retryTimes == -1) {
            return false;
        }

        // Retryable failures are an EOFException or SocketTimeoutException thrown directly, or an
        // EOFException anywhere in the cause chain.
        shouldRetry = (e instanceof EOFException);
        if (e instanceof SocketTimeoutException) {
            shouldRetry = true;
        }

        Throwable cause = e.getCause();
        while (cause != null) {
            if (cause instanceof EOFException) {
                shouldRetry = true;
            }
            cause = cause.getCause();
        }

        // Zero means the default limit of 3. Example: with 3, failures counted 0, 1 and 2 are
        // retried and the fourth failure is thrown, so there are four attempts in all.
        retryTimes = request.retryTimes() == 0 ? 3 : request.retryTimes();

        // retryCount counts this request's earlier retries, kept by intercept.
        return shouldRetry && (retryCount < retryTimes);
    }
}
