/*
 * Declares one call that sends a CheckedPhoneAndMisRequest and emits the
 * CheckedPhoneAndMisResponse as an RxJava Observable.
 */
package com.meituan.ssologin.biz.api;

import com.meituan.ssologin.entity.request.CheckedPhoneAndMisRequest;
import com.meituan.ssologin.entity.response.CheckedPhoneAndMisResponse;

import io.reactivex.Observable;

public interface CheckPhoneApi {

    Observable<CheckedPhoneAndMisResponse> checkedPhoneAndMis2(CheckedPhoneAndMisRequest request);
}
