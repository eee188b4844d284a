/*
 * Rewrites each request URL so its scheme, host and port come from config.getHost(), keeping its
 * path and query. The configured host is parsed with java.net.URL on every request. A malformed
 * value throws MalformedURLException, an IOException, out of intercept before the request is sent.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.net.URL;

/**
 * @Description:
 * 将请求url的协议、host和端口替换为配置中的host
 */
public class HostInterceptor implements Interceptor2 {

    private NetworkCallback config;

    public HostInterceptor(NetworkCallback config) {
        this.config = config;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request2 originalRequest = chain.request();
        //（1）原始url + replaceHost ->
        //（2）替换了协议、host和端口的url
        HttpUrl originalHttpUrl = HttpUrl.parse(originalRequest.url());
        // Example: a configured host with scheme https and no port gives protocol https, and
        // getDefaultPort supplies 443.
        URL replaceUrl = new URL(config.getHost());

        HttpUrl.Builder httpUrlBuilder = originalHttpUrl.newBuilder()
                .scheme(replaceUrl.getProtocol())
                .host(replaceUrl.getHost());
        // getPort() is -1 when no port is given, and the scheme's default port is then used. Only
        // ports 1 to 65534 are applied.
        int port = replaceUrl.getPort() != -1 ? replaceUrl.getPort() : replaceUrl.getDefaultPort();
        if (port > 0 && port < 65535) {
            httpUrlBuilder.port(port);
        }
        // The rebuilt URL is turned back into a string because the request builder takes the URL
        // as text.
        HttpUrl localHttpUrl = httpUrlBuilder.build();
        //（3）发起请求
        return chain.proceed(originalRequest
                .newBuilder()
                .url(localHttpUrl.toString())
                .build());
    }
}
