/*
 * Builds Rx request executors: a ServiceBuilder gathers interceptors, the debug flag and the
 * application context, and the service then owns one cache store and one NetworkCacheService
 * connector. Each exec call prepares the request and wraps it in a RequestOnSubscribe that shares
 * that cache, connector and interceptor list, so no network work starts until the returned
 * Observable is subscribed.
 */
package com.dianping.nvnetwork;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import com.dianping.nvnetwork.cache.CacheStore;
import unnamed.NetworkCacheService;
import unnamed.RequestExecutor;
import unnamed.RequestExecutor2;
import unnamed.RequestPreparer;

public class NetworkService implements RequestExecutor2 {
    private CacheStore cache;
    private NetworkCacheService connector;
    private final List<RxInterceptor> interceptors;
    private boolean debugMode;
    private Context context;

    public NetworkService(ServiceBuilder builder) {
        this.context = builder.context;
        // The builder's list is kept by reference, so interceptors added to the builder after
        // build() also reach this service.
        this.interceptors = builder.interceptors;
        this.debugMode = builder.debugMode;
        this.cache = CacheStore.create(this.context);
        this.connector = new NetworkCacheService(this.context);
    }

    @Override
    public Observable<Response> exec(Request request) {
        RequestPreparer.prepare(request);
        RequestOnSubscribe subscribe = new RequestOnSubscribe(request, cache, connector, interceptors, debugMode);
        return Observable.create(subscribe);
    }

    public RequestExecutor getConnector() {
        return connector;
    }

    public static final class ServiceBuilder {
        final List<RxInterceptor> interceptors = new ArrayList<>();
        boolean debugMode;
        Context context;

        public ServiceBuilder(Context context) {
            // Only the application context is kept, so the service holds no shorter-lived context
            // such as an Activity.
            this.context = context.getApplicationContext();
        }

        public ServiceBuilder addInterceptor(RxInterceptor interceptor) {
            // Null interceptors are dropped; the list keeps the order in which they were added.
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public ServiceBuilder addInterceptors(List<RxInterceptor> interceptors) {
            if (interceptors != null) {
                this.interceptors.addAll(interceptors);
            }
            return this;
        }

        public NetworkService build() {
            return new NetworkService(this);
        }

        public ServiceBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }
    }
}
