package com.meituan.ssologin.entity.response;

/**
 * Reply to removing a device.
 */
@lombok.Data
public class DeleteDeviceResponse {
    private boolean success;
    private String msg;
}
