package com.meituan.ssologin.biz.api;

import com.meituan.ssologin.entity.request.ResetPasswordRequest;
import com.meituan.ssologin.entity.response.IamBaseResponse;

import io.reactivex.n;

public interface ResetPasswordApi {

    /**
     * Sent to the IAM server, not the SSO host.
     */
    n<IamBaseResponse> resetPassword2(ResetPasswordRequest request);

}
