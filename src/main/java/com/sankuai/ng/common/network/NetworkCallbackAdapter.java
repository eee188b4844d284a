package com.sankuai.ng.common.network;

import com.sankuai.ng.common.network.convert.GsonConverterFactory;
import com.sankuai.ng.common.network.interceptor.HeaderInterceptor;
import com.sankuai.ng.common.network.interceptor.LoggingInterceptor;
import com.sankuai.ng.common.network.interceptor.ParamsInterceptor;
import com.sankuai.ng.common.network.interceptor.RetryInterceptor;
import com.sankuai.ng.retrofit2.Retrofit;

import unnamed.ServiceLocator;

/**
 * The service factory of a network module, built from its {@link NetworkCallback}: requests go to
 * its host through its call factory, pass the retry, header and parameter interceptors, its
 * custom and default interceptors and the logging one, and JSON bodies are converted with Gson.
 * The Retrofit is built on the first service asked for.
 */
public class NetworkCallbackAdapter implements ServiceLocator {
    private final NetworkCallback config;
    private volatile Retrofit retrofit;

    public NetworkCallbackAdapter(NetworkCallback config) {
        if (config == null) {
            throw new IllegalArgumentException("config == null");
        }
        this.config = config;
    }

    @Override
    public <T> T getService(Class<T> service) {
        return retrofit().create(service);
    }

    private Retrofit retrofit() {
        Retrofit result = retrofit;
        if (result == null) {
            synchronized (this) {
                result = retrofit;
                if (result == null) {
                    result = build();
                    retrofit = result;
                }
            }
        }
        return result;
    }

    private Retrofit build() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(config.getHost())
                .callFactory(config.getCallFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactories(config.getCallAdapterFactoryList());
        builder.addInterceptor(new RetryInterceptor());
        if (config.isDefaultConfigEnabled()) {
            builder.addInterceptor(new HeaderInterceptor(config))
                    .addInterceptor(new ParamsInterceptor(config));
        }
        builder.addInterceptors(config.getCustomInterceptors())
                .addInterceptors(config.getDefaultInterceptors())
                .addInterceptor(new LoggingInterceptor());
        return builder.build();
    }
}
