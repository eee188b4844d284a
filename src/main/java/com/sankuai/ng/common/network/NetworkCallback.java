package com.sankuai.ng.common.network;

import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor2;
import com.sankuai.ng.retrofit2.raw.RawCall;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration of one network module: where its requests go, what they carry and how they
 * are sent. {@link NetworkCallbackAdapter} builds the module's services from it.
 */
public interface NetworkCallback {

    /**
     * Headers added to every request; read for each request.
     */
    HashMap<String, String> getHeaders();

    /**
     * Query parameters added to every request; read for each request.
     */
    HashMap<String, String> getParams();

    /**
     * The module's own interceptors, run before the default ones.
     */
    List<Interceptor2> getCustomInterceptors();

    /**
     * The transport that sends the requests.
     */
    RawCall.CallFactory getCallFactory();

    /**
     * The call adapters for the return types of the module's service methods.
     */
    List<CallAdapter.Factory> getCallAdapterFactoryList();

    /**
     * The interceptors every request of the module passes, after the custom ones.
     */
    List<Interceptor2> getDefaultInterceptors();

    /**
     * The base URL of the module (scheme, host and port, and a path prefix if any).
     */
    String getHost();

    /**
     * Cookies sent with the requests; none by default.
     */
    default Map<String, String> getCookies() {
        return Collections.emptyMap();
    }

    /**
     * Extra values that monitoring attaches to each request record; none by default.
     */
    default Map<String, String> getCatInfo() {
        return Collections.emptyMap();
    }

    /**
     * Whether the requests get the headers and parameters of {@link #getHeaders()} and
     * {@link #getParams()}; true by default.
     */
    default boolean isDefaultConfigEnabled() {
        return true;
    }
}
