/*
 * Signals completion: onSuccess carries no data, and onError carries an ApiException2.
 */
package com.sankuai.ng.component.devicesdk.callback;

import com.sankuai.ng.common.network.exception.ApiException2;

public interface CompletionCallback {

    void onSuccess();

    /**
     * 错误信息
     */
    void onError(ApiException2 e);
}
