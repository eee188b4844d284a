package com.sankuai.ng.common.network;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp clients of the network modules. They share one connection pool and
 * dispatcher, with 15 s connect and 60 s read and write timeouts.
 */
public final class OkHttpClientFactory {
    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long IO_TIMEOUT_SECONDS = 60;

    private static volatile OkHttpClient baseClient;

    private OkHttpClientFactory() {
    }

    /**
     * The shared client.
     */
    public static OkHttpClient create() {
        OkHttpClient client = baseClient;
        if (client == null) {
            synchronized (OkHttpClientFactory.class) {
                client = baseClient;
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(IO_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(IO_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                    baseClient = client;
                }
            }
        }
        return client;
    }

    /**
     * A client of the shared pool that resolves hosts with {@code dns} (the system's when null)
     * and runs the given interceptors.
     */
    public static OkHttpClient create(Dns dns, List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = create().newBuilder();
        if (dns != null) {
            builder.dns(dns);
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }
}
