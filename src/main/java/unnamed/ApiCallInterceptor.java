/*
 * Chain interceptor that binds each request to its implementation through the API manager before
 * the request goes on. When no implementation is bound, it builds a not-found negative response,
 * sends it to the request's callback and returns it without calling proceed.
 */
package unnamed;

import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.ApiManager2;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;

/**
 * 拦截器：绑定接口实现，未实现时直接返回失败响应
 */
class ApiCallInterceptor implements MsiHandler {
    private final ApiManager2 apiDelegate;

    ApiCallInterceptor(ApiManager2 delegate) {
        this.apiDelegate = delegate;
    }

    @Override
    public ApiResponse<?> handle(Chain chain) throws ApiException4 {
        ApiRequest<?> apiRequest = chain.request();

        com.meituan.msi.api.ApiCall apiCall = apiRequest.attachApiCall(apiDelegate);
        LogUtil.logRequest(apiRequest);
        // The request is logged before this check, so unimplemented calls are logged too.
        if (apiCall == null) {
            ApiResponse response = ApiResponse
                    .negativeResponse(apiRequest, ApiResponse.NOT_FUND, " not implement ", null, ApiResponse.ResultType.callbackValue, ApiError.internalError(57996));
            ApiResponse.notifyNegativeResult(apiRequest.callback(), response);
            return response;
        }
        return chain.proceed(apiRequest);
    }

    @Override
    public int priority() {
        return 20;
    }
}
