/*
 * A lazily created singleton, marked deprecated, whose decorate call forwards the request and hook
 * to MapiRequestUtils.intercept and returns that result.
 */
package com.dianping.dataservice.mapi;

import com.dianping.dataservice.mapi.utils.MapiRequestUtils;
import com.dianping.nvnetwork.Request;

@Deprecated
public class MapiRequestFilter {

    private MapiRequestFilter() {
    }

    public Request decorate(Request request, MapiRequestBuilder.RequestHook listener) {
        return MapiRequestUtils.intercept(request, listener);
    }

    public static MapiRequestFilter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final MapiRequestFilter INSTANCE = new MapiRequestFilter();
    }

}
