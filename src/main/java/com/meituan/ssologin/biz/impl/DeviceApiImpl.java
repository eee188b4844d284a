/*
 * Implements the device calls against the IAM URL from getAlternateService, turning the id into a
 * single key=value string before sending it.
 */
package com.meituan.ssologin.biz.impl;

import com.meituan.ssologin.biz.api.BaseApi;
import com.meituan.ssologin.biz.api.DeviceApi;
import com.meituan.ssologin.entity.response.DeleteDeviceResponse;
import com.meituan.ssologin.entity.response.DeviceBaseResponse;
import com.meituan.ssologin.entity.response.DeviceListResponse;

import io.reactivex.Observable;

public class DeviceApiImpl extends BaseApi implements DeviceApi {


    @Override
    public Observable<DeviceBaseResponse<DeviceListResponse>> queryDevices2(String ssoId) {

        // The id is appended after the fixed com.sankuai.it.iam.iamdc_ssoid= prefix, so abc
        // becomes com.sankuai.it.iam.iamdc_ssoid=abc; a null id yields the text null after the
        // prefix.
        return getAlternateService().queryDevices("com.sankuai.it.iam.iamdc_ssoid=" + ssoId);
    }

    @Override
    public Observable<DeviceBaseResponse<DeleteDeviceResponse>> deleteDevice2(String token, String ssoId) {
        // Here the first parameter gets the prefix and the second is passed on as is.
        return getAlternateService().deleteDevice("com.sankuai.it.iam.iamdc_ssoid=" + token, ssoId);
    }
}
