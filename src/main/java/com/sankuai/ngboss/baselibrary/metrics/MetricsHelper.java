/*
 * Wraps the metrics library behind static helpers. init hands it the Application with a new
 * MetricsReportConfig, then a flag taken from the build type, and logs that setup is done. The
 * speed-meter helpers come in two kinds: some take an instance returned by getSpeedMeter, and the
 * others work by key string. Each helper skips the library call when its instance is null or its
 * key or value is empty. startPage and endPage pass the page name straight through.
 */
package com.sankuai.ngboss.baselibrary.metrics;

import android.app.Application;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * 性能监控库初始化辅助类
 *
 */
public class MetricsHelper {
    public static void init(Application application) {
        com.meituan.metrics.b.a().a(application, new MetricsReportConfig());
        // The flag is true in every non-release build and false in release.
        com.meituan.metrics.b.a().a(!RuntimeEnv.ins().isRelease());
        ELog.fatal("MetricsHelper", "[init] Metrics初始化完成");
    }

    public static com.meituan.metrics.b getTracer(String bizResult) {
        return com.meituan.metrics.b.a().a(bizResult);
    }

    public static com.meituan.metrics.speedmeter.c getSpeedMeter(String pageName) {
        return com.meituan.metrics.speedmeter.c.b(pageName);
    }

    public static void markSpeedMeter(com.meituan.metrics.speedmeter.c speedMeter, String key) {
        if (speedMeter != null) {
            speedMeter.e(key);
        }
    }

    public static void endSpeedMeter(com.meituan.metrics.speedmeter.c speedMeter) {
        if (speedMeter != null) {
            speedMeter.c();
        }
    }

    public static void startSpeedMeter(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        com.meituan.metrics.speedmeter.c.a(key, true);
    }

    public static void setSpeedMeterValue(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        com.meituan.metrics.speedmeter.c.a(key, value);
    }

    public static void endSpeedMeterByName(String key) {
        com.meituan.metrics.speedmeter.c speedmeter = com.meituan.metrics.speedmeter.c.c(key);
        // The lookup by key runs first. The method then returns without ending anything when the
        // key is empty or the lookup yields null.
        if (TextUtils.isEmpty(key) || speedmeter == null) {
            return;
        }
        speedmeter.c();
    }

    public static void startPage(String pageName) {
        com.meituan.metrics.b.a().b(pageName);
    }

    public static void endPage(String pageName){
        com.meituan.metrics.b.a().c(pageName);
    }

}
