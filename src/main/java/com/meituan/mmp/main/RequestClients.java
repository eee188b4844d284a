/*
 * Supplies Retrofit call factories and interceptor lists for network requests. getClient prefers
 * overrideClient, else a cached factory over OkHttpClientFactory's legacy client.
 * getClientWithOverride uses the override only when allowed, else a separate factory over the
 * request client. Each lazy factory is built at most once through double-checked locking on the
 * class with a volatile field.
 */
package com.meituan.mmp.main;

import com.meituan.mmp.lib.utils.InterceptorUtils;
import com.meituan.mmp.lib.utils.OkHttpClientFactory;
import com.sankuai.meituan.retrofit2.Interceptor2;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件网络请求采用 OkHttpClient
 * 该类管理调用参数，提供创建合适的 Client
 */
public class RequestClients {

    private static CallFactory overrideClient;
    private static volatile CallFactory cachedClient;
    private static volatile CallFactory defaultClient;
    private static Boolean preferOverride;

    private static List<Interceptor2> extraInterceptors = new ArrayList<>();

    /**
     * 获取经过定制化处理的 Client
     *
     * @return 定制的 Client
     */
    public static CallFactory getClient() {
        if (overrideClient != null) {
            return overrideClient;
        }
        return getSecondaryClient();
    }

    private static CallFactory getSecondaryClient() {
        if (cachedClient == null) {
            synchronized (RequestClients.class) {
                if (cachedClient == null) {
                    cachedClient = OkHttp3CallFactory.create(OkHttpClientFactory.getInstance().getLegacyClient());
                }
            }
        }
        return cachedClient;
    }

    public static CallFactory getClientWithOverride(boolean override) {
        // A non-null preferOverride wins over the argument: with preferOverride false,
        // getClientWithOverride(true) still returns the default client.
        boolean flag = preferOverride != null ? preferOverride : override;
        if (flag) {
            // A missing override falls back to the request-client factory, not to the legacy one
            // that getClient uses.
            if (overrideClient != null) {
                return overrideClient;
            }
        }
        return getDefaultClient();
    }

    private static CallFactory getDefaultClient() {
        if (defaultClient == null) {
            synchronized (RequestClients.class) {
                if (defaultClient == null) {
                    defaultClient = OkHttp3CallFactory.create(OkHttpClientFactory.getInstance().getRequestClient());
                }
            }
        }
        return defaultClient;
    }

    public static List<Interceptor2> getInterceptors(boolean containsCommonHeader) {
        // Defaults come first in the returned list, followed by extraInterceptors in their stored
        // order.
        List<Interceptor2> interceptors = InterceptorUtils.DefaultInterceptors.create(containsCommonHeader);
        interceptors.addAll(extraInterceptors);
        return interceptors;
    }

    public static List<Interceptor2> buildInterceptors(boolean containsCommonHeader, boolean containsLogReport) {
        List<Interceptor2> interceptors = new ArrayList<>();
        // With interceptors disabled the list is empty whatever the flags; otherwise the
        // common-header interceptor, built from MMPEnvHelper's context, precedes the log-report
        // one.
        if (InterceptorUtils.isInterceptorEnabled()) {
            if (containsCommonHeader) {
                interceptors.add(new InterceptorUtils.CommonHeaderInterceptor(MMPEnvHelper.getContext()));
            }
            if (containsLogReport) {
                interceptors.add(new InterceptorUtils.LogReportInterceptor());
            }
        }
        return interceptors;
    }
}
