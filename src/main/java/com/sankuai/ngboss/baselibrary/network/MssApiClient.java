/*
 * Builds one Retrofit in the constructor against a fixed base URL, in the same way as ApiClient
 * but with no converter factory added. getService creates service proxies from that instance.
 */
package com.sankuai.ngboss.baselibrary.network;

import com.sankuai.ng.common.network.OkHttpClientFactory;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import unnamed.ServiceLocator;

public class MssApiClient implements ServiceLocator {
    private Retrofit retrofit;

    /**
     * The constructor takes no arguments because the base URL is fixed in the builder chain below.
     */
    public MssApiClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.callFactory(OkHttp3CallFactory.create(OkHttpClientFactory.create()))
               .callbackExecutor(ThreadPool.getDefaultExecutor())
               .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .baseUrl("https://msstest.example/");
        retrofit = builder.build();
    }

    @Override
    public <T> T getService(Class<T> apiClass) {
        return retrofit.create(apiClass);
    }
}
