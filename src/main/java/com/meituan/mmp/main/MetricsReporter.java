/*
 * Default metrics reporter: report adds the fixed prefix "MMP" and hands off to reportDetailed,
 * which discards everything unless a subclass overrides it.
 */
package com.meituan.mmp.main;

/**
 * 默认的组件化埋点统计上报
 */
public class MetricsReporter {
    public void report(String category, String command, String status, String appId) {
        reportDetailed("MMP", category, command, status, appId);
    }

    public void reportDetailed(String prefix, String category, String command, String status, String appId) {
        // do nothing
    }
}
