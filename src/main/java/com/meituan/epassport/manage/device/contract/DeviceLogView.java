/*
 * Screen side of the device-log flow: the presenter calls showDeviceLogs with the fetched page or
 * showError with the failure.
 */
package com.meituan.epassport.manage.device.contract;

import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.manage.device.model.DeviceLogInfo;

public interface DeviceLogView extends BaseView {
    void showDeviceLogs(DeviceLogInfo deviceInfo);
    void showError(Throwable throwable);
}
