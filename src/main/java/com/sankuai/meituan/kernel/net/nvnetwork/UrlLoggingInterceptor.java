/*
 * Passes each request's URL to NetRequestUtils.recordUrl before the request proceeds, leaving the
 * request unchanged. Recording happens whether or not the request later succeeds.
 */
package com.sankuai.meituan.kernel.net.nvnetwork;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.sankuai.meituan.kernel.net.utils.NetRequestUtils;

import rx.Observable;

public class UrlLoggingInterceptor implements RxInterceptor {
    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Request request = chain.request();
        NetRequestUtils.recordUrl(request.url());
        return chain.proceed(request);
    }
}
