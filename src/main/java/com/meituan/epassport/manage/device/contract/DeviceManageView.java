/*
 * Screen side of device management: one pair of callbacks receives the device list or its error,
 * and the other pair receives the outcome of logging a single device out.
 */
package com.meituan.epassport.manage.device.contract;

import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.manage.device.model.DeviceManageInfo;

public interface DeviceManageView extends BaseView {
    void showDevices(DeviceManageInfo deviceManageInfo);
    void showError(Throwable throwable);

    void onLogoutSuccess();
    void onLogoutError(Throwable e);
}
