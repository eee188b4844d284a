package com.meituan.ssologin.entity.response;

import java.util.List;

/**
 * The devices an account is logged in on.
 */
@lombok.Data
public class DeviceListResponse {
    private List<DeviceInfo> devices;

    /** One device. */
    @lombok.Data
    public static class DeviceInfo {
        private String deviceId;
        private String uuid;
        private String deviceModel;
        private String deviceType;
        private String platform;
        private long loginTime;
        private boolean currentDevice;
    }
}
