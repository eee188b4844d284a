/*
 * Declares the password reset call, which takes a prepared ResetPasswordRequest and emits an
 * IamBaseResponse.
 */
package com.meituan.ssologin.biz.api;

import com.meituan.ssologin.entity.request.ResetPasswordRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;

import io.reactivex.Observable;

public interface ResetPasswordApi {

    Observable<IamBaseResponse> resetPassword2(ResetPasswordRequest request);

}
