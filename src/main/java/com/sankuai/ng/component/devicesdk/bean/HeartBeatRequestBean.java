/*
 * Plain mutable holder for a heartbeat request: an app code, a device id and a recover flag, each
 * with a getter and setter, all starting at 0 or false; @Keep keeps the class from being removed
 * or renamed when the app is shrunk.
 */
package com.sankuai.ng.component.devicesdk.bean;

import android.support.annotation.Keep;

/**
 * 心跳请求实体
 */
@Keep
public class HeartBeatRequestBean {

    private int appCode;
    private int deviceId;
    private boolean isRecover;

    public int getAppCode() {
        return appCode;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public boolean isRecover() {
        return isRecover;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setRecover(boolean recover) {
        isRecover = recover;
    }
}
