package com.sankuai.ngboss.baselibrary.network;

import com.sankuai.ng.retrofit2.ad;

public class ApiClient implements com.sankuai.ng.common.network.e {
    private ad retrofit;

    /**
     * The client is built eagerly with the given base URL. Unlike PicApiClient, it adds no
     * interceptors, and each instance builds its own retrofit.
     */
    public ApiClient(String baseUrl) {
        ad.a builder = new ad.a();
        builder.a(com.sankuai.ng.retrofit2.callfactory.okhttp3.a.a(com.sankuai.ng.common.network.c.a()))
               .a(com.sankuai.ng.common.network.convert.b.a())
               .a(com.sankuai.ng.common.threadpool.f.a())
               .a(com.sankuai.ng.retrofit2.adapter.rxjava2.g.a())
               .a(baseUrl);
        retrofit = builder.a();
    }

    @Override
    public <T> T a(Class<T> apiClass) {
        return retrofit.a(apiClass);
    }
}
