// Stand-in for MRN's MRNConfigBase (the RN container's settings are not served anywhere): the settings
// an app gives the RN engine; DefaultMRNConfig answers them.
package com.meituan.android.mrn.config;

public abstract class MRNConfigBase {
    public abstract boolean isOfflineMode();

    public abstract boolean isPreloadEnabled();

    public abstract String getChannel();

    public abstract String getAppName();

    public abstract String getBundleRoot();

    public abstract String getDeviceId();

    public abstract String getSecretKey();

    public abstract String getUserId();

    public abstract String getAppToken();

    public abstract String getServerUrl();

    public abstract String getLocale();

    public abstract int getCacheSize();

    public abstract int getRetryCount();

    public abstract String getSdkVersion();

    public abstract String getCityId();

    public abstract String getProcessName();
}
