/*
 * Marker contract for the device-management presenter; it declares nothing beyond LoadingCallback.
 */
package com.meituan.epassport.manage.device.contract;

import com.meituan.epassport.base.LoadingCallback;

public interface DeviceManagePresenter extends LoadingCallback {
}
