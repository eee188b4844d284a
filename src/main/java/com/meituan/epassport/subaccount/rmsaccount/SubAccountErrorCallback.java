/*
 * Receives the failure a sub-account request passes on after error recovery.
 */
package com.meituan.epassport.subaccount.rmsaccount;

public interface SubAccountErrorCallback {

    /**
     * 请求失败回调
     * @param throwable
     */
    void onError (Throwable throwable);

}
