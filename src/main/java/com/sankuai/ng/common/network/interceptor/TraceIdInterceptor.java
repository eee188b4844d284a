/*
 * Adds a header named Monitor-TraceId holding a newly generated random UUID to every request
 * before passing it on. A SecurityException from later in the chain is rethrown as an IOException.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.UUID;

/**
 * @Description: 为每个请求生成唯一的traceId，并添加到请求头中
 */
public class TraceIdInterceptor implements Interceptor2 {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        //request的组成： url、method、headers、body
        Request2 originalRequest = chain.request();
        Request2.Builder builder = originalRequest.newBuilder();

        // Each intercept call draws a fresh random UUID of 36 characters, so each pass through
        // this interceptor carries a new id.
        String uid = UUID.randomUUID().toString();
        //添加到Header
        builder.addHeader("Monitor-TraceId", uid);
        //交给下一个拦截器处理
        try {
            return chain.proceed(builder.build());
        } catch (SecurityException e) {
            throw new IOException(e.getMessage());
        }
    }
}
