/*
 * Process-wide singleton holding the settings that the request code reads: an optional call
 * factory, a debug flag that starts false and a concurrency flag that starts true. It resolves a
 * RequestProcessor and a RequestInterceptor through ServiceRegistry2 when first needed and caches
 * the first service found.
 */
package com.sankuai.mtnetwork;

import java.util.List;

public final class NetworkManager {

    private static volatile NetworkManager instance;

    private com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory client;
    private boolean debug = false;
    private boolean enabled = true;

    private RequestProcessor requestProcess;
    private RequestInterceptor requestInterceptor;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public com.sankuai.meituan.retrofit2.raw.RawCall.CallFactory getClient() {
        return client;
    }

    /**
     * 判断是否为测试环境
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * 获取测试环境处理类
     */
    public RequestProcessor getRequestProcess() {
        // A lookup happens only in debug mode and only while nothing is cached. If no usable
        // service comes back, the field stays null and the lookup repeats on the next call.
        if (isDebug() && requestProcess == null) {
            List<RequestProcessor> services = unnamed.ServiceRegistry2.createServices(RequestProcessor.class, "request_process", new Object[0]);
            if (!ListUtils.isEmpty(services) && services.get(0) != null) {
                requestProcess = services.get(0);
            }

            return requestProcess;
        }

        return requestProcess;
    }

    /**
     * 是否开启并发
     */
    public boolean isEnabled() {
        return enabled;
    }


    /**
     * 返回拦截器实例
     */
    public RequestInterceptor getRequestInterceptor() {
        // Unlike the processor, the interceptor is looked up regardless of the debug flag; an
        // empty result leaves null, so the lookup repeats on each later call.
        if (requestInterceptor == null) {
            List<RequestInterceptor> services = unnamed.ServiceRegistry2.createServices(RequestInterceptor.class, "request_interceptor", new Object[0]);
            if (!ListUtils.isEmpty(services) && services.get(0) != null) {
                requestInterceptor = services.get(0);
            }
        }
        return requestInterceptor;
    }
}
