/*
 * Implements the phone check by passing the request unchanged to the NetService for the SSO base
 * URL, returning that service's Observable as is.
 */
package com.meituan.ssologin.biz.impl;

import com.meituan.ssologin.biz.api.BaseApi;
import com.meituan.ssologin.biz.api.CheckPhoneApi;
import com.meituan.ssologin.entity.request.CheckedPhoneAndMisRequest;
import com.meituan.ssologin.entity.response.CheckedPhoneAndMisResponse;

import io.reactivex.Observable;

public class CheckPhoneApiImpl extends BaseApi implements CheckPhoneApi {
    @Override
    public Observable<CheckedPhoneAndMisResponse> checkedPhoneAndMis2(CheckedPhoneAndMisRequest request) {
        return getDefaultService().checkedPhoneAndMis(request);
    }
}
