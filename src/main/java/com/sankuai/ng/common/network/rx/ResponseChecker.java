/*
 * Holds the shared success check that ResponseTransformer inherits: a failed ApiResponse2 is
 * logged, turned into an ApiException2 with the request params attached, dispatched, and then
 * thrown.
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.exception.ApiErrorDispatcher;
import com.sankuai.ng.common.network.exception.ApiException2;
import com.sankuai.ng.common.network.exception.ApiRuntimeException;

import java.util.Map;

/**
 * 公共响应检查器
 */
class ResponseChecker {


    /**
     * 网络请求检查，请求未成功时直接抛出异常
     *
     * @param response 网络请求响应对象
     * @throws ApiException2
     */
    protected static <T> void checkResponse(ApiResponse2<T> response, Map<String, Object> params, boolean showError) throws ApiException2 {
        if (response == null) {
            // A null response throws ApiRuntimeException rather than ApiException2.
            throw new ApiRuntimeException("ApiResponse is null");
        }

        if (response.isSuccess()) {
            return;
        }
        LogHelper.error("AbsErpTransformer", response.getCode() + " " + response.getMessage());
        ApiException2 apiException = ApiException2.create(response);
        apiException.addExtra(params);
        // Dispatch happens before the throw and receives showError, so the dispatcher sees every
        // failed response whatever the caller does with the exception.
        ApiErrorDispatcher.dispatch(apiException, showError);
        throw apiException;
    }

}
