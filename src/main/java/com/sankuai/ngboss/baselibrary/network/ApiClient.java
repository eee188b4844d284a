/*
 * Builds one Retrofit in the constructor for the given base URL. It uses an OkHttp call factory,
 * Gson conversion, RxJava2 call adapters and callbacks on the shared default executor. getService
 * then creates service proxies from that single instance.
 */
package com.sankuai.ngboss.baselibrary.network;

import com.sankuai.ng.common.network.OkHttpClientFactory;
import com.sankuai.ng.common.network.convert.GsonConverterFactory;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import unnamed.ServiceLocator;

public class ApiClient implements ServiceLocator {
    private Retrofit retrofit;

    public ApiClient(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.callFactory(OkHttp3CallFactory.create(OkHttpClientFactory.create()))
               .addConverterFactory(GsonConverterFactory.create())
               .callbackExecutor(ThreadPool.getDefaultExecutor())
               .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .baseUrl(baseUrl);
        retrofit = builder.build();
    }

    @Override
    public <T> T getService(Class<T> apiClass) {
        // Every call creates from the same Retrofit built in the constructor, so all services
        // share its base URL and settings.
        return retrofit.create(apiClass);
    }
}
