/*
 * Adds a User-Agent header from DeviceInfo to every request once a non-empty value is available.
 * The value is cached on the first non-empty lookup.
 */
package com.sankuai.meituan.kernel.net.nvnetwork;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.sankuai.meituan.kernel.net.base.DeviceInfo;

import rx.Observable;

public class DefaultUserAgentInterceptor implements RxInterceptor {

    private String userAgent = null;

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Request request = chain.request();
        // While the cached value is empty, each request asks DeviceInfo again, so a value that
        // appears later is still picked up.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = DeviceInfo.getUserAgent();
        }
        if (!TextUtils.isEmpty(userAgent)) {
            request = request.newBuilder()
                    .addHeaders("User-Agent", userAgent)
                    .build();
        }
        return chain.proceed(request);
    }
}
