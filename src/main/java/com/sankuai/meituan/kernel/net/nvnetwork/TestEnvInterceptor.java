/*
 * Redirects request URLs through TestEnvSwitcher when NetContext reports the feature enabled. The
 * switcher is initialised in the constructor only if the feature is enabled at that time, while
 * every request checks the flag again.
 */
package com.sankuai.meituan.kernel.net.nvnetwork;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.sankuai.meituan.kernel.net.base.NetContext;
import com.sankuai.meituan.switchtestenv.TestEnvSwitcher;

import rx.Observable;

/**
 * @description: 测试环境开启时替换请求地址
 */
public class TestEnvInterceptor implements RxInterceptor {
    public TestEnvInterceptor() {
        if (NetContext.isEnabled()) {
            TestEnvSwitcher.init(NetContext.getApplication());
        }
    }

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        Request request = chain.request();
        if (NetContext.isEnabled()) {
            String originUrl = request.url();
            String newUrl = TestEnvSwitcher.getSwitchedUrl(NetContext.getApplication(), originUrl);
            // An empty switched URL means no mapping, so the original URL is kept.
            if (!TextUtils.isEmpty(newUrl)) {
                request = request.newBuilder().url(newUrl).build();
            }
        }
        return chain.proceed(request);
    }
}
