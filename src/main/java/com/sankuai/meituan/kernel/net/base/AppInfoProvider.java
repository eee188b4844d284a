/*
 * Declares the app and user details the networking code reads, such as version, channel, device
 * and user ids, token and network type, plus a ready default. Callers reach it through
 * NetContext.getAppInfo, which substitutes EMPTY when no provider was set up.
 */
package com.sankuai.meituan.kernel.net.base;

/**
 * 提供app信息
 */
public interface AppInfoProvider {
    /**
     * Placeholder used when no real provider exists: every String getter gives an empty string,
     * every int and long getter gives -1, and getExtra gives null, so callers can read fields
     * without checking the provider for null.
     */
    AppInfoProvider EMPTY = new AppInfoProvider() {

        @Override
        public long getStartTime() {
            return -1;
        }

        @Override
        public String getAppKey() {
            return "";
        }

        @Override
        public long getEndTime() {
            return -1;
        }

        @Override
        public String getDeviceId() {
            return "";
        }

        @Override
        public Object getExtra() {
            return null;
        }

        @Override
        public String getUnionId() {
            return "";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public int getNetworkType() {
            return -1;
        }

        @Override
        public String getChannel() {
            return "";
        }

        @Override
        public String getVersionName() {
            return "";
        }

        @Override
        public int getVersionCode() {
            return -1;
        }

        @Override
        public String getCityId() {
            return "";
        }

        @Override
        public String getUserId() {
            return "";
        }
    };

    String getAppKey();

    String getChannel();

    String getVersionName();

    int getVersionCode();

    String getCityId();

    String getUserId();

    String getDeviceId();

    String getToken();

    String getUnionId();

    int getNetworkType();

    Object getExtra();

    long getStartTime();

    long getEndTime();

}
