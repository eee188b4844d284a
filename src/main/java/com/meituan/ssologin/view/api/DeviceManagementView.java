package com.meituan.ssologin.view.api;

import com.meituan.ssologin.entity.response.DeviceListResponse;
import com.meituan.ssologin.retrofit.IBaseView;

import java.util.List;

/**
 * The trusted-device page: the device list, deletions and their errors.
 */
public interface DeviceManagementView extends IBaseView {

    void onDevices(List<DeviceListResponse.DeviceInfo> devices);

    void onError(int code, String msg);

    void onUnauthorized();

    void onDeviceDeleted(String deviceId);

    void onDeleteError(int code, String msg);
}
