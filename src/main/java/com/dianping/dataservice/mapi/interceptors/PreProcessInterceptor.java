/*
 * Runs the caller-supplied RequestHook on each outgoing request and leaves responses untouched; if
 * the hook returns null, the original request is kept.
 */
package com.dianping.dataservice.mapi.interceptors;

import com.dianping.dataservice.mapi.MapiRequestBuilder;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

class PreProcessInterceptor extends AbstractProcessInterceptor {
    private final MapiRequestBuilder.RequestHook preProcessor;

    public PreProcessInterceptor(MapiRequestBuilder.RequestHook requestHook) {
        super("Mapi Pre Process");
        preProcessor = requestHook;
    }

    /**
     * 处理响应
     *
     * @param original
     */
    @Override // AbstractProcessInterceptor
    Response postProcess(Response original) {
        return original;
    }

    /**
     * 处理请求
     *
     * @param original
     */
    @Override // AbstractProcessInterceptor
    Request preProcess(Request original) {
        // Exceptions from the hook are not caught here and propagate out of intercept.
        return preProcessor.apply(original);
    }
}
