package com.dianping.nvnetwork;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the NV tunnel service: no tunnel is opened, each request goes over plain HTTP
 * with its own OkHttp client (the tunnel library is not available here).
 */
public class NVDefaultNetworkService implements NVNetworkService {

    private final Context context;
    private final OkHttpClient client;

    public NVDefaultNetworkService(Context context) {
        this(new Builder(context));
    }

    private NVDefaultNetworkService(Builder builder) {
        this.context = builder.context;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Sends the request over HTTP and returns its response.
     */
    @Override
    public Response execSync(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    /**
     * Builds the service.
     */
    public static class Builder {
        private final Context context;
        private boolean mockEnabled;
        private final List<RxInterceptor> rxInterceptors = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets whether mock answers are wanted; this transport has no mock server, so every
         * request still goes to its host.
         */
        public Builder enableMock(boolean enable) {
            this.mockEnabled = enable;
            return this;
        }

        /**
         * Adds a step to the service's Rx interceptor chain; this plain-HTTP transport has no Rx
         * chain, so the interceptors are kept but each request goes to its host unchanged.
         */
        public Builder addRxInterceptor(RxInterceptor interceptor) {
            rxInterceptors.add(interceptor);
            return this;
        }

        public NVDefaultNetworkService build() {
            return new NVDefaultNetworkService(this);
        }
    }
}
