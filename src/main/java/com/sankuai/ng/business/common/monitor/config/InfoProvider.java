package com.sankuai.ng.business.common.monitor.config;

import java.util.Map;

/**
 * The app's device, account and clock values that the monitor puts into each report.
 */
public interface InfoProvider {

    /** Device maker. */
    String getBrand();

    /** Device model. */
    String getModel();

    /** Device serial number. */
    String getSn();

    /** Id of the current store. */
    int getPoiId();

    /** Number of the current merchant. */
    String getMerchantNo();

    /** Id of the logged-in account. */
    int getAccountId();

    /** Code of the app. */
    int getAppCode();

    /** Business line of the app. */
    int getBusinessLine();

    /** Version name of the app. */
    String getAppVersion();

    /** Id of the device. */
    String getDeviceId();

    /** Union id of the device. */
    String getUnionId();

    /** Name of the operating system. */
    String getSysName();

    /** Version of the operating system. */
    String getSysVersion();

    /** Push token of the device. */
    String getPushToken();

    /** Current network type. */
    String getNetType();

    /** Context values added to every report; may be empty. */
    Map<String, Object> getCommonContext();

    /** Current time in milliseconds. */
    long currentTimeMillis();

    /** Prefix of the report data ids. */
    String getIdPrefix();

    /** Seed mixed into the report data ids. */
    String getIdSeed();
}
