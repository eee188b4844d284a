/*
 * Holds one page of login records returned by the login-log request, as a plain bean filled
 * through setters and read through getters. The nested record type carries per-login fields
 * (device model, platform, product, login type, time strings, numeric timestamp and device type),
 * and the outer object only wraps their list.
 */
package com.meituan.epassport.manage.device.model;

import java.util.List;

public class DeviceLogInfo {
   /**
    * Stays null until setLoginLogs is called; the presenter checks only that the whole object is
    * non-null, so readers must handle a null list.
    */
   private List<loginLogInfo> loginLogs;

    public List<loginLogInfo> getLoginLogs() {
        return loginLogs;
    }

    public void setLoginLogs(List<loginLogInfo> loginLogs) {
        this.loginLogs = loginLogs;
    }

    /**
     * One login entry; it is static so instances need no enclosing DeviceLogInfo.
     */
    public static class loginLogInfo {
        private String deviceModel;
        private String lastLoginTime;
        /**
         * Stored as an int, while both presenters send loginTimestamp as a long request parameter,
         * so a value read here widens without loss when passed back.
         */
        private int loginTimestamp;
        private String uuid;
        /**
         * Exposed through isShowDate and setShowDate rather than getIsShowDate, so accessor-based
         * mapping sees the property as showDate.
         */
        private boolean isShowDate;
        private String platform;
        private String productName;
        private String loginType;
        private String lastLoginDay;
        private int deviceType;

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public int getLoginTimestamp() {
            return loginTimestamp;
        }

        public void setLoginTimestamp(int loginTimestamp) {
            this.loginTimestamp = loginTimestamp;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public boolean isShowDate() {
            return isShowDate;
        }

        public void setShowDate(boolean showDate) {
            // Assigns without this because the parameter name differs from the field.
            isShowDate = showDate;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getLastLoginDay() {
            return lastLoginDay;
        }

        public void setLastLoginDay(String lastLoginDay) {
            this.lastLoginDay = lastLoginDay;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }
    }
}
