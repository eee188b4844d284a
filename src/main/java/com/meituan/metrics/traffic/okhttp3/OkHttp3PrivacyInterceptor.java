/*
 * Checks each outgoing request with PrivacyUtil before it proceeds. When checking is disabled, or
 * the URL need not be checked, the request passes unchanged. Action 2 answers locally with a 403
 * and an empty body, without calling the chain. Action 1 proceeds with the URL replaced by
 * redirectUrl, and any other action passes through. onWrapper registers this interceptor and a
 * candy interceptor as application interceptors.
 */
package com.meituan.metrics.traffic.okhttp3;

import com.meituan.privacy.PrivacyUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * 拦截点, 判断是否拦截请求, 或将请求重定向到指定的地址
 */

public class OkHttp3PrivacyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!PrivacyUtil.isEnabled()) {
            return chain.proceed(request);
        }
        if (PrivacyUtil.shouldCheck(request.url())) {
            PrivacyUtil.PrivacyResult result = PrivacyUtil.check(0, request.url().toString());
            if (result.action == 2) {
                // Response.Builder needs a protocol and a body, so HTTP/1.0 is set and EmptySource
                // supplies a body of unknown length (-1) that ends on the first read.
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_0)
                        .code(403).message("CIPPrivacy forbid request")
                        .body(new RealResponseBody("", -1, Okio.buffer(new EmptySource()))).build();
            } else if (result.action == 1) {
                return chain.proceed(request.newBuilder().url(result.redirectUrl).build());
            }
        }
        return chain.proceed(request);
    }

    public void onWrapper(Object builderObj) {
        if (builderObj instanceof OkHttpClient.Builder) {
            OkHttpClient.Builder okHttpClientBuilder = (OkHttpClient.Builder) builderObj;
            // Application interceptors run in the order they are added, so this check runs before
            // the candy interceptor on every call.
            okHttpClientBuilder.addInterceptor(this);
            okHttpClientBuilder.addInterceptor(new OkHttp3CandyInterceptor());
        }
    }

    private static class EmptySource implements Source {

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }

        @Override
        public void close() throws IOException {
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            // Returning -1 tells Okio the source is exhausted, so reading the blocked response's
            // body yields no bytes.
            return -1;
        }
    }
}
