/*
 * Builds one shared Retrofit client and hands out cached service proxies for interface types.
 * getInstance lazily creates the single factory with double-checked locking. The constructor wires
 * an OkHttp call factory with 60-second connect and read timeouts, the shared Gson from
 * GsonHolder, an RxJava call adapter that runs calls on the io scheduler, and a
 * RequestInterceptor. getService then creates each interface proxy once and reuses it from a
 * concurrent map.
 */
package com.meituan.epassport.base.network;

import com.meituan.epassport.base.network.interceptor.RequestInterceptor;
import com.sankuai.ng.common.network.convert.GsonConverterFactory;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.schedulers.Schedulers;

/**
 * Restful Api Service Factory
 */
public class ApiServiceFactory {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed factory.
     */
    private static volatile ApiServiceFactory instance = null;

    private final Retrofit retrofit;

    /**
     * Keyed by service interface class, with the proxy that retrofit.create returned for it as the
     * value.
     */
    private final ConcurrentHashMap<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();

    private final AtomicBoolean enabled = new AtomicBoolean(true);

    private ApiServiceFactory() {
        retrofit = new Retrofit.Builder()
                .baseUrl("https://account.vendor.example")
                .callFactory(OkHttp3CallFactory.create(new okhttp3.OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()))
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.INSTANCE.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addInterceptor(new RequestInterceptor())
                .build();
    }

    public static ApiServiceFactory getInstance() {
        if (instance == null) {
            synchronized (ApiServiceFactory.class) {
                if (instance == null) {
                    instance = new ApiServiceFactory();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> clazz) {
        // If two threads both pass this check, each builds a proxy, but putIfAbsent keeps only the
        // first one, so every caller gets the same instance.
        if (!serviceCache.containsKey(clazz)) {
            serviceCache.putIfAbsent(clazz, createService(clazz));
        }

        // The NV tunnel transport is not part of this build: requests always go over OkHttp.
        return (T) serviceCache.get(clazz);
    }

    private <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    /**
     * compareAndSet changes the flag only from true, so repeated calls leave it false and do
     * nothing more.
     */
    public void disable() {
        enabled.compareAndSet(true, false);
    }

    public void enable() {
        enabled.compareAndSet(false, true);
    }
}
