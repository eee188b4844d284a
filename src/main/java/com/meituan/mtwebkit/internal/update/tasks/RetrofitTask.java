/*
 * Builds a Retrofit instance whose base URL comes from MTWebViewConfigManager, whose calls go
 * through an OkHttp client wrapped in a call factory, and whose responses are converted by a Gson
 * converter factory; a new client is built on each compute.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.BaseTask;
import unnamed.GsonConverterFactory2;

/**
 * 构建Retrofit
 */
public class RetrofitTask extends BaseTask<Retrofit> {

    @Override
    protected Retrofit compute() {
        String baseUrl = MTWebViewConfigManager.getUpdateBaseUrl();
        // A 60 s connect timeout against a 20 s read timeout gives connection setup three times
        // longer than a stalled read.
        OkHttp3CallFactory callFactory = OkHttp3CallFactory.create(new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .build());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(callFactory)
                .addConverterFactory(GsonConverterFactory2.createDefault())
                .build();
    }
}
