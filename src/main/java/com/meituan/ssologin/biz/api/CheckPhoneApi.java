package com.meituan.ssologin.biz.api;

import com.meituan.ssologin.entity.request.CheckedPhoneAndMisRequest;
import com.meituan.ssologin.entity.response.CheckedPhoneAndMisResponse;

import io.reactivex.n;

public interface CheckPhoneApi {

    /**
     * Served by the SSO host. The request is forwarded unchanged.
     */
    n<CheckedPhoneAndMisResponse> checkedPhoneAndMis2(CheckedPhoneAndMisRequest request);
}
