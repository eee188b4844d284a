package com.meituan.android.common.metricx;

/**
 * Entry of the metrics SDK. Holds the app-wide environment that the monitoring modules read
 * (through {@link Internal#getAppEnvironment()}).
 */
public class MetricX {

    /**
     * The app's own values for reports. The app subclasses it (MetricxAppEnvironment).
     */
    public abstract static class AppEnvironment {
        public abstract String getAppVersion();

        public String getAppName() {
            return "";
        }

        public abstract String getBuildVersion();

        public long getVersionCode() {
            return 0L;
        }

        public abstract String getToken();

        public abstract String getChannel();

        public abstract String getUuid();

        public String getApkHash() {
            return "";
        }

        public String getUserId() {
            return "";
        }

        public long getCityId() {
            return -1L;
        }

        public String getCityName() {
            return "";
        }
    }
}
