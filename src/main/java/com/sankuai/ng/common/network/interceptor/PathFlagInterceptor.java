/*
 * Inserts a fixed segment, "/" plus flags, in front of every request URL path and leaves the rest
 * of the URL unchanged. The flags are fixed when the interceptor is built, and the constructor
 * rejects empty ones.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * @Description: 在请求url的路径前加上flags
 */
public class PathFlagInterceptor implements Interceptor2 {

    private String flags;

    /**
     * Rejects null or empty flags with IllegalArgumentException, so intercept never builds a path
     * with an empty segment.
     */
    public PathFlagInterceptor(String flags) {
        this.flags = flags;
        if (StringUtils.isEmpty(flags)) {
            throw new IllegalArgumentException("flags is null or \"\"");
        }
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request2 request = chain.request();

        HttpUrl originalHttpUrl = HttpUrl.parse(request.url());
        // Example: flags "api" and path "/v1/orders" give "/api/v1/orders"; flags go into the
        // encoded path as given, so any reserved characters must already be percent-encoded.
        String encodedPath = "/" + this.flags + originalHttpUrl.encodedPath();

        HttpUrl newHttpUrl = originalHttpUrl.newBuilder()
                .encodedPath(encodedPath).build();
        return chain.proceed(request.newBuilder()
                .url(newHttpUrl.toString()).build());
    }

}
