/*
 * Stops a request whose parsed body is invalid. It builds a 400 negative response with the body's
 * message and internal error 29999, notifies the request's callback, and returns that response
 * without proceeding. A null or valid result goes on down the chain. priority returns 30.
 */
package unnamed;

import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;

class ParamValidationInterceptor implements MsiHandler {
    @Override
    public ApiResponse<?> handle(Chain chain) throws ApiException4 {
        ApiRequest<?> request = chain.request();
        BodyParser.Result<?> result = request.pareBody();
        if (result != null && !result.isValid()) {
            ApiResponse<?> response = ApiResponse.negativeResponse(request, 400,
                    request.bodyData().message, null, ApiResponse.ValueType.callbackValue,
                    ApiError.internalError(29999));
            ApiResponse.notifyNegativeResult(request.callback(), response);
            return response;
        }
        return chain.proceed(chain.request());
    }

    @Override
    public int priority() {
        return 30;
    }
}
