package com.meituan.android.mrn.config;

/**
 * Read-only view of host application details: app name and version, debug, hot-reload and offline
 * flags, environment, user and device identifiers, city, platform type, secret key and service
 * URLs.
 */
public interface MRNSettings {

    String getAppName();

    @Deprecated
    boolean isFeatureEnabled(String name);

    String getAppVersion();

    boolean isDebug();

    boolean isHotReloadEnabled();

    boolean isOffline();

    String getEnvironment();

    int getVersionCode();

    String getChannel();

    String getUnionId();

    String getUserToken();

    String getDeviceId();

    String getCityId();

    String getUserId();

    int getPlatformType();

    String getSecretKey();

    String getBaseUrl();

    String getHostUrl();
}
