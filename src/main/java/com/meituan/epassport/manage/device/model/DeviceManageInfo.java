package com.meituan.epassport.manage.device.model;

import java.util.List;

/**
 * Payload of the logged-in devices request. loginDevices may be null.
 */
public class DeviceManageInfo {

    private List<loginDeviceInfo> loginDevices;

    public List<loginDeviceInfo> getLoginDevices() {
        return loginDevices;
    }

    /**
     * One device the account is logged in on: its model, platform, log-in time, type (1 for a
     * phone), whether it is this device, and its uuid, which kicks it out.
     */
    public static class loginDeviceInfo {
        private String deviceModel;
        private String platform;
        private String loginTime;
        private int deviceType;
        private boolean currentDevice;
        private String uuid;

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getPlatform() {
            return platform;
        }

        public String getLoginTime() {
            return loginTime;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public boolean isCurrentDevice() {
            return currentDevice;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
