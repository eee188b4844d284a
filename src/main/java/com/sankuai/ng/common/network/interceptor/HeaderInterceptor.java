/*
 * Adds each header from the NetworkCallback configuration to every request before passing it on.
 * Entries with an empty name or a null value are skipped. A SecurityException from later in the
 * chain reaches the caller as an IOException.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.Map;

/**
 * @Description: HeaderInterceptor是用来给当前网络请求过程中添加请求头的。
 */
public class HeaderInterceptor implements Interceptor2 {

    private NetworkCallback config;

    public HeaderInterceptor(NetworkCallback config) {
        this.config = config;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        //request的组成： url、method、headers、body
        Request2 originalRequest = chain.request();
        Request2.Builder builder = originalRequest.newBuilder();

        // Headers are read from the config on every request, so changes to what the config returns
        // apply to later requests.
        Map<String, String> headers = config.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                //key、value为空时忽略
                if (StringUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                    continue;
                }
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        try {
            //交给下一个Interceptor处理
            return chain.proceed(builder.build());
        } catch (SecurityException e) {
            // Only the message is carried into the IOException; the SecurityException itself is
            // not attached as its cause.
            throw new IOException(e.getMessage());
        }
    }

}
