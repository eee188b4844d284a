/*
 * Receives integer status updates through onStatus, and failures as an ApiException2 through
 * onError.
 */
package com.sankuai.ng.component.devicesdk.callback;

import com.sankuai.ng.common.network.exception.ApiException2;

public interface NetworkCallback {

    /**
     * 更新网络状态
     */
    void onStatus(int status);


    /**
     * 错误信息
     */
    void onError(ApiException2 e);
}
