/*
 * Mutable holder for the sync-device-info response: a delay number, a heartbeat flag and a mapping
 * id string, each with a getter and setter; fields never set keep 0, false and null.
 */
package com.sankuai.ng.component.devicesdk.bean;

import android.support.annotation.Keep;

/**
 * 同步设备信息返回体
 */
@Keep
public class SyncDeviceInfoResponseBean {

    private int delay;

    private boolean heartbeat;

    private String dxMappingId;

    public int getDelay() {
        return delay;
    }

    public String getDxMappingId() {
        return dxMappingId;
    }

    public boolean isHeartbeat() {
        return heartbeat;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDxMappingId(String dxMappingId) {
        this.dxMappingId = dxMappingId;
    }

    public void setHeartbeat(boolean heartbeat) {
        this.heartbeat = heartbeat;
    }
}
