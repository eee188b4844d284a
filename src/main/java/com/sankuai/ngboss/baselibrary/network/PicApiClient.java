/*
 * Serves Retrofit services for a fixed picture host. The Retrofit is built lazily on the first
 * getService and reused afterwards. The NetworkCallback given to the constructor feeds the header,
 * params, custom and default interceptors. Interceptors go on in this order: retry, header,
 * params, custom, default, then logging.
 */
package com.sankuai.ngboss.baselibrary.network;

import com.sankuai.ng.common.network.NetworkCallback;
import com.sankuai.ng.common.network.OkHttpClientFactory;
import com.sankuai.ng.common.network.convert.GsonConverterFactory;
import com.sankuai.ng.common.network.interceptor.HeaderInterceptor;
import com.sankuai.ng.common.network.interceptor.LoggingInterceptor;
import com.sankuai.ng.common.network.interceptor.ParamsInterceptor;
import com.sankuai.ng.common.network.interceptor.RetryInterceptor;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import unnamed.ServiceLocator;

public class PicApiClient implements ServiceLocator {
    private Retrofit retrofit;
    private NetworkCallback provider;

    public PicApiClient(NetworkCallback provider) {
        // A null provider is rejected at once, because every interceptor set up in getService
        // reads from it.
        if (provider == null) {
            throw new IllegalArgumentException("provider == null");
        }
        this.provider = provider;
    }

    @Override
    public <T> T getService(Class<T> apiClass) {
        // The first call builds and caches retrofit, and later calls go straight to create.
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.callFactory(OkHttp3CallFactory.create(OkHttpClientFactory.create()))
                   .addConverterFactory(GsonConverterFactory.create())
                   .callbackExecutor(ThreadPool.getDefaultExecutor())
                   .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                   .baseUrl("http://pic.example");
            builder.addInterceptor(new RetryInterceptor())
                   .addInterceptor(new HeaderInterceptor(provider))
                   .addInterceptor(new ParamsInterceptor(provider));
            // 自定义拦截器
            if (!CollectionUtils2.isEmpty(provider.getCustomInterceptors())) {
                builder.addInterceptors(provider.getCustomInterceptors());
            }
            // 默认拦截器
            if (!CollectionUtils2.isEmpty(provider.getDefaultInterceptors())) {
                // With NgBossNetworkProvider, this list is HostInterceptor then TraceIdInterceptor
                // in a non-release build, and TraceIdInterceptor alone in release.
                builder.addInterceptors(provider.getDefaultInterceptors());
            }
            builder.addInterceptor(new LoggingInterceptor());
            retrofit = builder.build();
        }
        return retrofit.create(apiClass);
    }
}
