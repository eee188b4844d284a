/*
 * Retrofit-level interceptor that logs each request URL through LogUtil2.debug, then passes the
 * request on unchanged and returns whatever the rest of the chain produces.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil2;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor2;

import java.io.IOException;

public class RequestLogInterceptor implements Interceptor2 {
    @Override
    public RawResponse intercept(Interceptor2.Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil2.debug(request.url());
        return chain.proceed(request);
    }
}
