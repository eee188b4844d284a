/*
 * Implements password reset by forwarding the caller's ResetPasswordRequest unchanged to the
 * NetService for the IAM URL, whereas the login calls use the SSO base URL.
 */
package com.meituan.ssologin.biz.impl;

import com.meituan.ssologin.biz.api.BaseApi;
import com.meituan.ssologin.biz.api.ResetPasswordApi;
import com.meituan.ssologin.entity.request.ResetPasswordRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;

import io.reactivex.Observable;

public class ResetPasswordApiImpl  extends BaseApi implements ResetPasswordApi {
    @Override
    public Observable<IamBaseResponse> resetPassword2(ResetPasswordRequest request) {
        return getAlternateService().resetPassword(request);
    }
}
