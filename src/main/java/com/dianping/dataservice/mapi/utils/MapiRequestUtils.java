package com.dianping.dataservice.mapi.utils;

import com.dianping.dataservice.mapi.MapiRequestBuilder;
import com.dianping.nvnetwork.Request;

/**
 * Helpers for mapi requests on their way out.
 */
public final class MapiRequestUtils {

    private MapiRequestUtils() {
    }

    /**
     * Lets the interceptor replace the request; without an interceptor the request goes out as
     * it is.
     */
    public static Request intercept(Request request, MapiRequestBuilder.RequestHook interceptor) {
        if (request == null || interceptor == null) {
            return request;
        }
        return interceptor.apply(request);
    }
}
