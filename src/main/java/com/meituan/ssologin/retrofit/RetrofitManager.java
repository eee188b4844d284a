package com.meituan.ssologin.retrofit;

import com.sankuai.ng.common.network.OkHttpClientFactory;
import com.sankuai.ng.common.network.convert.GsonConverterFactory;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the SSO client's {@link NetService}, one per base URL (the SSO host and the IAM server),
 * and keeps it for later calls.
 */
public class RetrofitManager {

    private static volatile RetrofitManager instance;

    private final ConcurrentHashMap<String, NetService> services = new ConcurrentHashMap<>();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public NetService getService(String baseUrl) {
        NetService service = services.get(baseUrl);
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callFactory(OkHttp3CallFactory.create(OkHttpClientFactory.create()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            services.putIfAbsent(baseUrl, retrofit.create(NetService.class));
            service = services.get(baseUrl);
        }
        return service;
    }
}
