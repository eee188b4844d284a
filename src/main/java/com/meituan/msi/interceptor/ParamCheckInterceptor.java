/*
 * Validates the request body after API lookup (priority 30). A null parse result counts as nothing
 * to check. A failed parse stops the chain with a 400 response carrying the body's message, which
 * is both sent to the callback and returned.
 */
package com.meituan.msi.interceptor;

import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.MsiException;
import com.meituan.msi.util.EventSerializer;

class ParamCheckInterceptor implements Interceptor2 {

    @Override
    public ApiResponse<?> intercept(Chain chain) throws MsiException {
        final ApiRequest<?> req = chain.getRequest();
        final EventSerializer.ParseResult<?> body = req.pareBody();
        if (body != null && !body.isSuccess()) {
            ApiResponse<?> fail = ApiResponse.negativeResponse(req, 400, req.bodyData().message, ApiResponse.ResponseType.callbackValue);
            ApiResponse.notifyNegativeResult(req.callback(), fail);
            return fail;
        }
        return chain.proceed(chain.getRequest());
    }

    @Override
    public int getPriority() {
        return 30;
    }
}
