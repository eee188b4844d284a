/*
 * Alongside the success and ApiException2 error callbacks, onResult delivers string key-value
 * pairs to the caller.
 */
package com.sankuai.ng.component.devicesdk.callback;

import com.sankuai.ng.common.network.exception.ApiException2;

public interface RegisterCallback {
    void onSuccess();

    /**
     * 错误信息
     */
    void onError(ApiException2 e);

    void onResult(String key, String value);
}
