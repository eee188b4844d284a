package com.meituan.ssologin.entity.response;

/**
 * Reply of the device service: status and its payload.
 */
@lombok.Data
public class DeviceBaseResponse<T> {
    private int status;
    private T data;
    private IamBaseResponse.Error error;
}
