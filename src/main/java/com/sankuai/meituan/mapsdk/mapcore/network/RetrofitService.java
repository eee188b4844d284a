/*
 * Holds one process-wide Retrofit client as an enum singleton, built once in a static initializer,
 * and hands out service proxies from it through create(). Requests run on an OkHttp client with
 * 10-second connect and read timeouts, retry on connection failure and an OkHttp interceptor. They
 * also pass through a Retrofit-level interceptor and are resolved against MapHosts.BASE_URL.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import android.support.annotation.NonNull;

import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.ConverterFactories;
import unnamed.MapHosts;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import unnamed.OkHttpRequestInterceptor;
import unnamed.RetrofitRequestInterceptor;

public enum RetrofitService {
    INSTANCE;

    private static Retrofit retrofit;

    static {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(new OkHttpRequestInterceptor())
            .build();
        retrofit = new Retrofit.Builder()
            .baseUrl(MapHosts.BASE_URL)
            .addConverterFactory(ConverterFactories.getDefault())
            .addInterceptor(new RetrofitRequestInterceptor())
            .callFactory(OkHttpCallFactory.create(client))
            .build();
    }

    /**
     * Every call goes through the single static client, so all services share its timeouts,
     * interceptors and converters.
     */
    public <T> T create(@NonNull Class<T> service) {
        return retrofit.create(service);
    }
}
