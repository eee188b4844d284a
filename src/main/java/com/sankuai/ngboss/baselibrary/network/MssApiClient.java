package com.sankuai.ngboss.baselibrary.network;

import com.sankuai.ng.retrofit2.ad;

public class MssApiClient implements com.sankuai.ng.common.network.e {
    private ad retrofit;

    /**
     * The client is built eagerly with a fixed base URL. Unlike ApiClient, it registers no
     * converter factory and no interceptors.
     */
    public MssApiClient() {
        ad.a builder = new ad.a();
        builder.a(com.sankuai.ng.retrofit2.callfactory.okhttp3.a.a(com.sankuai.ng.common.network.c.a()))
               .a(com.sankuai.ng.common.threadpool.f.a())
               .a(com.sankuai.ng.retrofit2.adapter.rxjava2.g.a())
               .a("https://msstest.example/");
        retrofit = builder.a();
    }

    @Override
    public <T> T a(Class<T> apiClass) {
        return retrofit.a(apiClass);
    }
}
