/*
 * Adds each configured query parameter to every request URL and rebuilds the request with the new
 * URL. Parameters come from NetworkCallback.getParams() on each call. Entries with an empty name
 * or a null value are skipped. A SecurityException from later in the chain is rethrown as an
 * IOException carrying the same message.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.Map;

/**
 * @Description: 为请求url添加默认参数
 */
public class ParamsInterceptor implements Interceptor2 {

    private NetworkCallback config;

    public ParamsInterceptor(NetworkCallback config) {
        this.config = config;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request2 request = chain.request();
        HttpUrl originalHttpUrl = HttpUrl.parse(request.url());
        HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder();


        // Read from the config on every request, so parameter changes apply to later requests.
        Map<String, String> params = config.getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                //key、value为空时忽略
                if (StringUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // Built from the current request, so method, headers and body carry over and only the URL
        // is replaced.
        Request2.Builder requestBuilder = chain.request().newBuilder();

        HttpUrl url = urlBuilder.build();
        //用新的url构造请求
        Request2 reqWithParams = requestBuilder.url(url.toString()).build();

        try {
            return chain.proceed(reqWithParams);
        } catch (SecurityException e) {
            // Only the message survives; the original exception is not attached as the cause.
            throw new IOException(e.getMessage());
        }
    }

}
