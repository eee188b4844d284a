package com.meituan.epassport.base;

/**
 * What the host app tells the passport SDK about itself and the signed-in account. ConfigManager
 * hands it out wrapped in a FallbackConfig. The host overrides what it knows; the rest answers
 * "not set" (null, 0 or false), which the readers treat as absent.
 */
public interface ConfigSource {

    String getAppKey();

    String getAccountId();

    String getLanguage();

    String getChannel();

    /**
     * The host app's version as it reports it (for example "5.12.0").
     */
    String getVersionCode();

    default String getAppVersion() {
        return null;
    }

    default String getAppId() {
        return null;
    }

    /**
     * The host's organisation id, sent when binding a national ID.
     */
    default String getOrgId() {
        return null;
    }

    default String getAppName() {
        return null;
    }

    default int getPlatformType() {
        return 0;
    }

    default int getProtocolVersion() {
        return 0;
    }

    default String getSignature() {
        return null;
    }

    default boolean isDebugEnabled() {
        return false;
    }

    default boolean isTestMode() {
        return false;
    }

    default String getEnvName() {
        return null;
    }

    default String getUuid() {
        return null;
    }

    default String getDeviceUuid() {
        return null;
    }

    default String getBrand() {
        return null;
    }

    default String getModel() {
        return null;
    }

    default String getOsVersion() {
        return null;
    }

    default String getLocale() {
        return null;
    }

    default String getCountry() {
        return null;
    }

    default String getCountryCode() {
        return null;
    }

    default String getTimezone() {
        return null;
    }

    /**
     * The phone country code to preselect, before {@link #getDefaultInterCode()}.
     */
    default String getInterCode() {
        return null;
    }

    default String getDefaultInterCode() {
        return null;
    }

    default boolean isLoginEnabled() {
        return false;
    }

    default String getToken() {
        return null;
    }

    default int getUserType() {
        return 0;
    }

    default int getLoginType() {
        return 0;
    }

    default String getLogin() {
        return null;
    }

    default String getName() {
        return null;
    }

    default String getBizName() {
        return null;
    }

    default String getContact() {
        return null;
    }

    default String getMaskMobile() {
        return null;
    }

    default int getAuthLevel() {
        return 0;
    }

    default boolean isSecondVerify() {
        return false;
    }

    /**
     * The account part (type and key) a new sub-account is created under.
     */
    default int getPartType() {
        return 0;
    }

    default String getPartKey() {
        return null;
    }

    /**
     * The merchant-service hotline the find-password pages offer to call; none unless the host sets one.
     */
    default String getServicePhone() {
        return null;
    }
}
