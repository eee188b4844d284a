/*
 * Builds configured OkHttpClient and RestClient instances. createDefaultClient and
 * createClientWithDns both lead to createClient. It applies fixed timeouts, connection retry and a
 * metrics event listener, then adds the caller's interceptors followed by any from the global
 * customProvider. createRetrofit wires a RestClient from an HttpClientConfig, using its call
 * factory, host, adapter factories and monitor, and attaches the chain that buildInterceptors
 * produces.
 */
package unnamed;

import com.sankuai.ng.common.network.eventlistener.MetricsEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import com.sankuai.ng.common.network.interceptor.LoggingInterceptor;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

/**
 * builds OkHttpClient and RestClient instances
 */
public final class ApiClientFactory {
    /**
     * Global hook read on every createClient call; set it before building a client for its
     * interceptors to be included, because a client already built is not changed.
     */
    public static CustomInterceptorProvider customProvider;
    private static final ConnectionPool connectionPool = new ConnectionPool();

    public static OkHttpClient createDefaultClient() {
        return createClientWithDns(null);
    }

    public static OkHttpClient createClientWithDns(Dns dns) {
        return createClient(dns, null);
    }

    public static OkHttpClient createClient(Dns dns, List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect timeout is 15 s and read and write are 60 s each; each client built here gets
        // its own fresh ConnectionPool.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool())
                .retryOnConnectionFailure(true)
                .eventListenerFactory(MetricsEventListener.factory());

        if (dns != null) {
            builder.dns(dns);
        }
        // Caller interceptors are added before the provider's, and OkHttp runs application
        // interceptors in the order they were added.
        if (!CollectionUtils.isEmpty(interceptors)) {
            for (Interceptor interceptor: interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        // Copied to a local so the null check and the use see the same value even if the static
        // field is reassigned meanwhile.
        CustomInterceptorProvider provider = customProvider;
        if (provider != null) {
            List<Interceptor> customInterceptors = provider.getCustomInterceptors();
            if (!CollectionUtils.isEmpty(customInterceptors) && !CollectionUtils.isEmpty(customInterceptors)) {
                for (Interceptor interceptor: customInterceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        return builder.build();
    }

    public static RestClient createRetrofit(HttpClientConfig config) {
        // A null config is rejected up front because every builder step below reads from it.
        if (config == null) {
            throw new IllegalArgumentException("provider == null");
        }
        RestClient.Builder builder = new RestClient.Builder();
        builder.callFactory(config.getCallFactory())
                .addConverterFactory(DefaultConverterFactory.create())
                .callbackExecutor(DefaultCallbackExecutor.create())
                .baseUrl(config.getHost());

        for (RequestCallAdapter.Factory callAdapterFactory : config.getCallAdapterFactoryList()) {
            builder.addCallAdapterFactory(callAdapterFactory);
        }
        builder.addInterceptors(buildInterceptors(config));
        return builder.build().setMonitor(config.getCallMonitor());
    }

    /**
     * After EofRetryInterceptor come header injection and ConfigInterceptor, then the config's
     * custom list and then its default list, with LoggingInterceptor always last. A null config
     * skips only the two lists; the first three interceptors still receive it.
     */
    public static List<NetworkInterceptor2> buildInterceptors(HttpClientConfig config) {
        List<NetworkInterceptor2> interceptorList = new ArrayList<>();
        // 第一位
        interceptorList.add(new EofRetryInterceptor());
        interceptorList.add(new HeaderInjectInterceptor(config));
        interceptorList.add(new ConfigInterceptor(config));

        if (config != null && !CollectionUtils.isEmpty(config.getCustomInterceptors())) {
            interceptorList.addAll(config.getCustomInterceptors());
        }
        if (config != null && !CollectionUtils.isEmpty(config.getDefaultInterceptors())) {
            interceptorList.addAll(config.getDefaultInterceptors());
        }
        interceptorList.add(new LoggingInterceptor());
        return interceptorList;
    }

    public interface CustomInterceptorProvider {
        List<Interceptor> getCustomInterceptors();
    }
}
