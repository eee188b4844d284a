package com.sankuai.ngboss.baselibrary.network;

import com.sankuai.ng.common.network.interceptor.i;
import com.sankuai.ng.common.network.interceptor.j;
import com.sankuai.ng.retrofit2.ad;

public class PicApiClient implements com.sankuai.ng.common.network.e {
    private ad retrofit;
    private com.sankuai.ng.common.network.d provider;

    /**
     * The provider is only read later, in a(), so null is rejected up front.
     */
    public PicApiClient(com.sankuai.ng.common.network.d provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider == null");
        }
        this.provider = provider;
    }

    @Override
    public <T> T a(Class<T> apiClass) {
        // The client is built once on the first a() call and then reused, so later changes to the
        // provider's interceptors are not picked up.
        if (retrofit == null) {
            ad.a builder = new ad.a();
            builder.a(com.sankuai.ng.retrofit2.callfactory.okhttp3.a.a(com.sankuai.ng.common.network.c.a()))
                   .a(com.sankuai.ng.common.network.convert.b.a())
                   .a(com.sankuai.ng.common.threadpool.f.a())
                   .a(com.sankuai.ng.retrofit2.adapter.rxjava2.g.a())
                   .a("http://pic.example");
            // Interceptor order is j, c, i, then custom, then default, with d always last.
            builder.a(new j())
                   .a(new com.sankuai.ng.common.network.interceptor.c(provider))
                   .a(new i(provider));
            // 自定义拦截器
            if (!com.sankuai.ng.commonutils.c.a(provider.getCustomInterceptors())) {
                builder.a(provider.getCustomInterceptors());
            }
            // 默认拦截器
            if (!com.sankuai.ng.commonutils.c.a(provider.getDefaultInterceptors())) {
                builder.a(provider.getDefaultInterceptors());
            }
            builder.a(new com.sankuai.ng.common.network.interceptor.d());
            retrofit = builder.a();
        }
        return retrofit.a(apiClass);
    }
}
