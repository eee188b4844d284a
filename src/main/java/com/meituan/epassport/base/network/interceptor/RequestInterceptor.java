package com.meituan.epassport.base.network.interceptor;

import com.meituan.epassport.base.network.ServerConfig;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Sends each passport request to the server that {@link ServerConfig} names: its scheme and its host
 * (an authority, "host" or "host:port") replace those of the request's URL, so the environment the
 * app chose decides where log-in calls go.
 */
public class RequestInterceptor implements Interceptor2 {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request2 request = chain.request();
        HttpUrl url = HttpUrl.parse(request.url());
        HttpUrl server = HttpUrl.parse(ServerConfig.INSTANCE.getScheme() + "://" + ServerConfig.INSTANCE.getHost());
        if (url == null || server == null) {
            return chain.proceed(request);
        }
        HttpUrl target = url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(target.toString()).build());
    }
}
