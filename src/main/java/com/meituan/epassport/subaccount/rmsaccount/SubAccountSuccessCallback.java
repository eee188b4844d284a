/*
 * Receives the data part of a successful response, typed per request.
 */
package com.meituan.epassport.subaccount.rmsaccount;

public interface SubAccountSuccessCallback<T> {

    /**
     * 请求成功回调
     * @param model
     */
    void onSuccess (T model);

}
