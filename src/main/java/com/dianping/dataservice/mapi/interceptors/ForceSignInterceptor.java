/*
 * Signs outgoing requests with the RequestHook carried by a MapiRequestBuilder tag, unless the
 * risk component is enabled, in which case requests pass through unchanged; responses are never
 * altered.
 */
package com.dianping.dataservice.mapi.interceptors;

import com.dianping.dataservice.mapi.MapiRequestBuilder;
import unnamed.MapiConfig;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

class ForceSignInterceptor extends AbstractProcessInterceptor {
    public ForceSignInterceptor() {
        super("Mapi Force Sign");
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
        if (MapiConfig.getInstance().isRiskComponentEnabled()) {
            return original;
        }
        // Any failure to sign leaves the request as it was: no builder tag, no hook, a hook that
        // throws, or a null result all return the input.
        return signRequest(original, getSigner(original));
    }

    private MapiRequestBuilder.RequestHook getSigner(Request request) {
        Object tag = request.tag();
        if (tag instanceof MapiRequestBuilder) {
            return ((MapiRequestBuilder) tag).getHook();
        } else {
            return null;
        }
    }

    private Request signRequest(Request input, MapiRequestBuilder.RequestHook hook) {
        if (hook == null) {
            return input;
        }
        Request result = null;
        try {
            // Throwable is caught so that a crashing hook cannot break the request; the stack
            // trace is printed and the unsigned request continues.
            result = hook.apply(input);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (result == null) {
            return input;
        } else {
            return result;
        }
    }
}
