package com.meituan.mmp.lib.config;

/**
 * Switches of the mini-program container. No remote switch feeds them in this tree, so each keeps
 * this build's chosen default (off).
 */
public class ConfigFlags {

    private static volatile boolean httpDnsEnabled = false;
    private static volatile boolean exceptionMetricsReportRollBack = false;

    public static boolean isHttpDnsEnabled() {
        return httpDnsEnabled;
    }

    public static boolean isExceptionMetricsReportRollBack() {
        return exceptionMetricsReportRollBack;
    }
}
