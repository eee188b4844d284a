package com.sankuai.ng.common.xmd.config;

import com.sankuai.ng.common.xmd.bean.XmdKeyValue;

/**
 * Settings of the push tunnel (XmdPushTunnel): which vendor channels start, their keys, and the
 * app and device values handed to the push service. The app fills the abstract ones; the others
 * have plain defaults.
 */
public abstract class XmdPushConfig {

    /** Whether the push service logs for debugging. */
    public abstract boolean isDebug();

    /** The device UUID. */
    public abstract String getUuid();

    /** The name the app registers under. */
    public abstract String getAppName();

    /** The push app id. */
    public abstract String getAppId();

    /** Push host to use instead of the service's own; empty keeps the service's. */
    public abstract String getPushHost();

    /** The chosen city id. */
    public abstract int getCityId();

    /** Whether the Honor channel starts. */
    public abstract boolean isHonorEnabled();

    /** Whether the Huawei channel starts. */
    public abstract boolean isHuaweiEnabled();

    /** Whether the vivo channel starts. */
    public abstract boolean isVivoEnabled();

    /** Xiaomi app id and key; null leaves the channel off. */
    public abstract XmdKeyValue getXiaomiConfig();

    /** Meizu app id and key; null leaves the channel off. */
    public abstract XmdKeyValue getMeizuConfig();

    /** OPPO app key and secret; null leaves the channel off. */
    public abstract XmdKeyValue getOppoConfig();

    /** The logged-in user's id; none by default. */
    public String getUserId() {
        return null;
    }

    /** The device id; the UUID by default. */
    public String getDeviceId() {
        return getUuid();
    }

    /** The distribution channel; empty by default. */
    public String getDistributionChannel() {
        return "";
    }

    /** The app's version name; empty by default. */
    public String getAppVersion() {
        return "";
    }

    /** The app's version code; 0 by default. */
    public int getAppVersionCode() {
        return 0;
    }

    /** The located city id; the chosen city by default. */
    public int getLocateCityId() {
        return getCityId();
    }

    /** The platform type; 0 by default. */
    public int getPlatformType() {
        return 0;
    }

    /** The tunnel's channel type; 0 by default. */
    public int getChannelType() {
        return 0;
    }

    /** Why the push service is started; 0 by default. */
    public int getStartSource() {
        return 0;
    }
}
