package com.sankuai.ng.component.devicesdk.bean;

import android.support.annotation.Keep;

/**
 * 设备注册返回实体
 */
@Keep
public class RegisterDeviceResponseBean {

    /**
     * The id the server gave the device; 0 when absent.
     */
    private int deviceId;

    public int getDeviceId() {
        return deviceId;
    }
}
