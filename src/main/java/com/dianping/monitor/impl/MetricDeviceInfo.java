package com.dianping.monitor.impl;

import android.content.Context;
import android.os.Build;

import unnamed.VersionUtils;

/**
 * The app and device values every metric batch carries.
 */
class MetricDeviceInfo {

    static int getAppVersion(Context context) {
        return VersionUtils.getVersionCode(context);
    }

    /** The device is reported under the monitor's union id. */
    static String getDeviceId() {
        return MonitorConfig.getUnionId();
    }

    /** This build's choice: "Android" and the OS release. */
    static String getOs() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
