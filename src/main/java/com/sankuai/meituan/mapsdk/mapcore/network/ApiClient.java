/*
 * Builds one process-wide Retrofit instance in the enum's static initializer and hands out service
 * proxies from it. Every call goes through an OkHttp client with 10-second connect and read
 * timeouts, retry on connection failure and NetworkStatInterceptor. RequestLogInterceptor runs at
 * the Retrofit layer.
 */
package com.sankuai.meituan.mapsdk.mapcore.network;

import com.sankuai.meituan.mapsdk.maps.MapConfig;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public enum ApiClient {
    INSTANCE;

    private static Retrofit retrofit;

    static {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new NetworkStatInterceptor())
                .build();

        // MapConfig.baseUrl is read once, when the class initializes, so a later change to it does
        // not affect services created afterwards.
        retrofit = new Retrofit.Builder()
                .baseUrl(MapConfig.baseUrl)
                .addConverterFactory(unnamed.GsonConverterFactory2.createDefault())
                .addInterceptor(new RequestLogInterceptor())
                .callFactory(com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory.create(client))
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

}
