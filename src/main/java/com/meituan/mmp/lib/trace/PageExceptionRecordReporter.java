/*
 * Collects page attributes into one parameter map and emits a single count metric when a page is
 * hidden or exits. Fixed identifiers go into baseParams in the constructor. Version info is added
 * lazily on the first report that finds app metadata. Setters and each report write per-page
 * values into extraParams, and buildParams merges both maps. A report is skipped when the rollback
 * flag is on, when the foundation version is below the threshold, or when the stage is
 * "service_appLaunch". setPageStartTime must be called before reporting, or duration is measured
 * from zero.
 */
package com.meituan.mmp.lib.trace;

import android.text.TextUtils;

import com.meituan.mmp.lib.api.report.MetricsModule;
import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.lib.config.ConfigFlags;
import com.meituan.mmp.lib.engine.AppEngine;
import com.meituan.mmp.main.MMPEnvHelper;
import com.sankuai.common.utils.VersionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面退出或隐藏时上报异常记录指标
 */
public class PageExceptionRecordReporter {

    private static final String TAG = "PageExceptionRecordReporter";

    private final AppEngine engine;
    /**
     * Values persist across reports, so a later report overwrites the same keys rather than
     * starting fresh.
     */
    private final Map<String, Object> extraParams = new ConcurrentHashMap<>();
    private final Map<String, Object> baseParams = new ConcurrentHashMap<>();
    private volatile String serviceStage = "service_default";

    private boolean widget = false;

    /**
     * Stays empty until fillVersions finds metadata with an SDK entry.
     */
    private String foundationVersion = "";

    private long pageStartTime;

    public PageExceptionRecordReporter(AppEngine engine) {
        this.engine = engine;
        // base
        baseParams.put("mmp.id", String.valueOf(engine.appId));
        baseParams.put("sdkVersion", "0.4.384.3");
        baseParams.put("env", MMPEnvHelper.getEnvInfo().isProdEnv() ? "prod" : "test");
    }

    public void setPageStartTime(long pageStartTime) {
        this.pageStartTime = pageStartTime;
    }

    public void setPagePath(String path) {
        // Null is not stored, because putParam drops null values and keeps any earlier path.
        putParam("page.path", AppConfig.normalizePagePath(path));
    }

    public void setServiceStage(String serviceStage) {
        this.serviceStage = serviceStage;
    }

    public void setScene(String scene) {
        putParam("scene", scene);
    }

    public void setMode(String mode) {
        putParam("mode", mode);
    }

    public void setWidget(boolean widget) {
        this.widget = widget;
    }

    public void reportExit() {
        reportInner(true, widget);
    }

    public void reportHide() {
        reportInner(false, widget);
    }

    private Map<String, Object> buildParams() {
        // Base entries are copied first, so an extra value wins when both maps hold the same key.
        Map<String, Object> paramsMap = new HashMap<>(baseParams);
        paramsMap.putAll(extraParams);
        return paramsMap;
    }

    private PageExceptionRecordReporter putParam(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null leaves any previous value for the key
        // in place.
        if (value != null) {
            extraParams.put(key, value);
        }
        return this;
    }

    /**
     * "service_appRoute" sticks even once the engine is ready. Any other recorded stage is
     * replaced by "service_ready" when the engine reports ready: "service_default" with
     * serviceReady true gives "service_ready".
     */
    private String resolveServiceStage() {
        if ("service_appRoute".equals(serviceStage)) {
            return "service_appRoute";
        }
        if (engine.serviceReady) {
            return "service_ready";
        }
        return serviceStage;
    }

    private void fillVersions() {
        // mmpVersion doubles as the done marker. If the publish id was empty, the metadata is read
        // again on each report.
        if (baseParams.containsKey("mmpVersion")) {
            return;
        }
        // With no metadata, foundationVersion keeps its previous value, and the version check
        // below decides.
        if (engine.appInfo == null || engine.appInfo.getMetaInfo() == null || engine.appInfo.getMetaInfo().mmpSdk == null) {
            return;
        }
        String jsonImpl = engine.appInfo.getMetaInfo().getPublishId();
        foundationVersion = engine.appInfo.getMetaInfo().mmpSdk.version;
        if (!TextUtils.isEmpty(jsonImpl)) {
            baseParams.put("mmpVersion", jsonImpl);
        }
        if (!TextUtils.isEmpty(foundationVersion)) {
            baseParams.put("foundationVersion", foundationVersion);
        }
    }

    private void reportInner(boolean isOnExit, boolean isWidget) {
        // 指标上报回滚开关
        if (ConfigFlags.isExceptionMetricsReportRollBack()) {
            TraceLogger.log(TAG, "#reportInner,return by exceptionMetrixsReportRollBack");
            return;
        }
        fillVersions();

        // A negative result means foundationVersion is older than the threshold, so nothing is
        // sent.
        if (VersionUtils.compareVersion(foundationVersion, "5.28.18") < 0) {
            TraceLogger.logJoined(TAG, "#reportInner,return by mFoundationVersion is litter than ", "5.28.18");
            return;
        }

        // Tested against the raw recorded stage, not resolveServiceStage, so this applies even
        // when the engine is ready.
        if ("service_appLaunch".equals(serviceStage)) {
            TraceLogger.log(TAG, "#reportInner,return by service stage success.");
            return;
        }
        // info
        putParam("appState", engine.foreground ? "foreground" : "background");
        putParam("operation", resolveOperation(isOnExit, isWidget));
        putParam("widget", String.valueOf(isWidget));
        putParam("serviceStage", resolveServiceStage());
        // Start 1000 and now 4500 give a duration of 3500 ms, stored as a Long.
        putParam("duration", System.currentTimeMillis() - pageStartTime);
        MetricsModule.report("mmp.page.exception.record.count", 1L, buildParams());
    }

    /**
     * Exit with widget gives "widgetExit", and hide without widget gives "pageHide".
     */
    private String resolveOperation(boolean isOnExit, boolean isWidget) {
        if (isOnExit) {
            return isWidget ? "widgetExit" : "pageExit";
        }
        return isWidget ? "widgetHide" : "pageHide";
    }
}
