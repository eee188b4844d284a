package com.meituan.passport.api;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import unnamed.GsonConverterFactory2;

/**
 * Makes a passport API of type T on the base URL the subclass gives for the environment.
 */
public abstract class AbsApiFactory<T> {

    /** The production environment (1), as the subclasses' getBaseUrl numbers them. */
    private static final int ENV_PRODUCTION = 1;

    private T api;

    protected abstract Class<T> getApiClass();

    protected abstract String getBaseUrl(int type);

    /**
     * The API, made once on first use.
     */
    public synchronized T create() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(ENV_PRODUCTION))
                    .addConverterFactory(GsonConverterFactory2.createDefault())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .callFactory(OkHttp3CallFactory.create(client))
                    .build();
            api = retrofit.create(getApiClass());
        }
        return api;
    }
}
