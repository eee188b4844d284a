/*
 * Runs as the built-in API lookup step of the interceptor chain. It asks the registry for the
 * request's API call and logs the request, then either stops with a not-found failure or passes
 * the request on.
 */
package com.meituan.msi.interceptor;

import com.meituan.msi.api.ApiCall;
import com.meituan.msi.api.ApiManager2;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.MsiException;
import com.meituan.msi.log.MsiLog;

/**
 * api 方法调用拦截器
 */
class ApiCallInterceptor implements Interceptor2 {
    private final ApiManager2 apiRegistry;

    ApiCallInterceptor(ApiManager2 apiRegistry) {
        this.apiRegistry = apiRegistry;
    }

    @Override
    public ApiResponse<?> intercept(Chain chain) throws MsiException {
        final ApiRequest<?> req = chain.getRequest();
        ApiCall apiCall = req.attachApiCall(apiRegistry);
        MsiLog.logRequest(req);
        // When no implementation is registered, the failure is both sent to the request callback
        // and returned, and no later interceptor runs.
        if (apiCall == null) {
            ApiResponse<?> apiResponse = ApiResponse.negativeResponse(req, ApiResponse.NOT_FUND, " not implement ", ApiResponse.ResponseType.callbackValue);
            ApiResponse.notifyNegativeResult(req.callback(), apiResponse);
            return apiResponse;
        }
        return chain.proceed(req);
    }

    @Override
    public int getPriority() {
        return 20;
    }
}
