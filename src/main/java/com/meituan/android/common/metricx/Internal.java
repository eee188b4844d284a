package com.meituan.android.common.metricx;

import unnamed.DeviceInfoProvider3;

/**
 * Shared state of the metrics SDK modules: the app environment and the crash reporter config.
 */
public class Internal {
    public static volatile DeviceInfoProvider3 sCrashReporterConfig;

    private static final MetricX.AppEnvironment EMPTY_ENVIRONMENT = new MetricX.AppEnvironment() {
        @Override
        public String getAppVersion() {
            return "";
        }

        @Override
        public String getBuildVersion() {
            return "";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getChannel() {
            return "";
        }

        @Override
        public String getUuid() {
            return "";
        }
    };

    /**
     * Nothing in this build hands the app's environment (MetricxAppEnvironment) to the SDK yet, so
     * the empty one is returned and callers read "" values.
     */
    public static MetricX.AppEnvironment getAppEnvironment() {
        return EMPTY_ENVIRONMENT;
    }
}
