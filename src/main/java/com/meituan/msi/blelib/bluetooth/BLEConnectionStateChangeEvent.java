/*
 * Event body reporting whether a device is connected; toString renders it as
 * BLEConnectionStateChangeEvent{deviceId='x', connected=true}.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BLEConnectionStateChangeEvent {

    public String deviceId;

    public boolean connected;


    @Override
    public String toString() {
        return "BLEConnectionStateChangeEvent{" +
                "deviceId='" + deviceId + '\'' +
                ", connected=" + connected +
                '}';
    }
}
