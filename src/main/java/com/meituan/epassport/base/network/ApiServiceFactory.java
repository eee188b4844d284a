package com.meituan.epassport.base.network;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.MtRetrofitInterceptor;
import com.meituan.epassport.base.network.interceptor.RequestInterceptor;
import com.meituan.epassport.base.network.interceptor.ResponseInterceptor;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.schedulers.Schedulers;

/**
 * Restful Api Service Factory
 */
public class ApiServiceFactory {

    private static volatile ApiServiceFactory instance = null;

    private final Retrofit retrofit;

    /**
     * One Retrofit proxy per interface class, shared by every caller.
     */
    private final ConcurrentHashMap<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();

    /**
     * True keeps requests on OkHttp; false moves them to the NV network service, if NVGlobal is
     * initialised.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(true);

    private ApiServiceFactory() {
        retrofit = new Retrofit.Builder()
                .baseUrl("https://account.vendor.example")
                .callFactory(CallFactoryProvider.getCallFactory())
                .addConverterFactory(ConverterFactoryHolder.INSTANCE.getConverterFactory())
                .addCallAdapterFactory(com.sankuai.meituan.retrofit2.adapter.rxjava.f.a(Schedulers.io()))
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .addInterceptor(new MtRetrofitInterceptor())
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
        // Racing threads may each build a proxy, but putIfAbsent keeps only the first, and every
        // caller gets that one back.
        if (!serviceCache.containsKey(clazz)) {
            serviceCache.putIfAbsent(clazz, createService(clazz));
        }

        // Reapplied on each call against the shared call factory, so it switches the transport for
        // every service, not just clazz.
        CallFactoryProvider
                .getCallFactory()
                .setUseNvNetwork(!enabled.get() && NVGlobal.isInit());
        return (T) serviceCache.get(clazz);
    }

    private <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    /**
     * Takes effect at the next getService call, not on calls already created.
     */
    public void disable() {
        enabled.compareAndSet(true, false);
    }

    public void enable() {
        enabled.compareAndSet(false, true);
    }
}
