/*
 * Walks a sorted list of interceptors one link at a time. Each proceed builds the next link at
 * index plus one and hands it to the current interceptor. Past the end, the request's API call is
 * invoked with any override registered under the request name. The create method assembles and
 * sorts the list.
 */
package com.meituan.msi.interceptor;

import com.meituan.msi.MsiConfig;
import com.meituan.msi.api.ApiManager2;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.MsiException;
import com.meituan.msi.privacy.permission.PermissionChecker2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class InterceptorChain implements Interceptor2.Chain {
    public static int defaultCode = 112;
    private final List<Interceptor2> interceptors;
    private final int index;
    private final ApiRequest<?> request;
    private Map<String, ApiOverride<?>> apiOverrides;

    InterceptorChain(int index, ApiRequest<?> request,
                     List<Interceptor2> interceptors) {
        this.index = index;
        this.request = request;
        this.interceptors = interceptors;
    }

    /**
     * Built-ins sit at priorities 20 (API lookup), 30 (parameter check) and 40 (permission), and
     * the configured and user interceptors slot in by their own priority. The sort is stable, so
     * equal priorities keep insertion order, e.g. a user interceptor at 30 runs before the
     * parameter check.
     */
    public static <T> InterceptorChain create(ApiRequest<T> request, List<Interceptor2> userInterceptor, ApiManager2 apiManager, PermissionChecker2 permissionManager) {
        List<Interceptor2> interceptors = new ArrayList<>();
        interceptors.add(new ApiCallInterceptor(apiManager));
        if (MsiConfig.getInterceptor() != null) {
            interceptors.add(MsiConfig.getInterceptor());
        }
        if (userInterceptor != null && !userInterceptor.isEmpty()) {
            interceptors.addAll(userInterceptor);
        }
        interceptors.add(new ParamCheckInterceptor());
        interceptors.add(new PermissionInterceptor(permissionManager));
        Collections.sort(interceptors, new Comparator<Interceptor2>() {

            @Override
            public int compare(Interceptor2 o1, Interceptor2 o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
        return new InterceptorChain(0, request, interceptors);
    }

    @Override
    public ApiRequest<?> getRequest() {
        return request;
    }

    @Override
    public ApiResponse<?> proceed(ApiRequest<?> request) throws MsiException {
        if (index < interceptors.size()) {
            InterceptorChain next = new InterceptorChain(index + 1, request, interceptors);
            // Overrides are carried forward link by link, so setting them on the first link is
            // enough for them to reach invokeApiCall.
            next.setApiOverrides(apiOverrides);
            Interceptor2 interceptor = interceptors.get(index);
            return interceptor.intercept(next);
        }
        return invokeApiCall(request);
    }

    ApiResponse<?> invokeApiCall(ApiRequest<?> request) throws MsiException {
        // Reached only if no interceptor stopped the request; with no API call attached this
        // throws, and ApiTask.run turns that into a failure callback.
        if (request.getApiCall() == null) {
            throw new MsiException("defaultCall is null");
        }
        ApiOverride<?> override = apiOverrides == null ? null : apiOverrides.get(request.getName());
        return request.getApiCall().invoke(override, request, request.callback());
    }

    public void setApiOverrides(Map<String, ApiOverride<?>> apiOverrides) {
        this.apiOverrides = apiOverrides;
    }
}
