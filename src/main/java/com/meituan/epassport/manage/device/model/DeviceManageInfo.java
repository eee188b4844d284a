package com.meituan.epassport.manage.device.model;

import java.util.List;

/**
 * Payload of the logged-in devices request. loginDevices may be null.
 */
public class DeviceManageInfo {

    private List<loginDeviceInfo> loginDevices;

    private int total;

    public List<loginDeviceInfo> getLoginDevices() {
        return loginDevices;
    }

    /**
     * Number of devices the account is logged in on, over all pages.
     */
    public int getTotal() {
        return total;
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
        private long loginTimestamp;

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

        /**
         * Log-in time in seconds; the last device of a page is the cursor for the next page.
         */
        public long getLoginTimestamp() {
            return loginTimestamp;
        }
    }
}
