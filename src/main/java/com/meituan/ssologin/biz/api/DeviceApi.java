/*
 * Declares device calls that list the devices tied to an SSO id and delete one, each answer
 * wrapped in DeviceBaseResponse.
 */
package com.meituan.ssologin.biz.api;

import com.meituan.ssologin.entity.response.DeleteDeviceResponse;
import com.meituan.ssologin.entity.response.DeviceBaseResponse;
import com.meituan.ssologin.entity.response.DeviceListResponse;

import io.reactivex.Observable;

public interface DeviceApi {

    /**
     * Emits a DeviceBaseResponse carrying the device list.
     */
    Observable<DeviceBaseResponse<DeviceListResponse>> queryDevices2(String ssoId);

    Observable<DeviceBaseResponse<DeleteDeviceResponse>> deleteDevice2(String ssoId, String token);

}
