/*
 * Collects parameters about one page and reports a single page exception metric when the page is
 * hidden or exited. Setters fill extraParams (mode, path, scene) and set fields such as the
 * service stage, start time and widget flag. reportHide or reportExit then checks a config switch,
 * the foundation version and the service stage. If all pass, it adds app state, operation, widget
 * and duration, merges the common and extra parameters, and sends a count of 1 through
 * MetricsModule. Set the values before reporting, or they are left out.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.mmp.lib.api.report.MetricsModule;
import com.meituan.mmp.lib.config.AppConfig;
import com.meituan.mmp.lib.config.ConfigSwitches;
import com.meituan.mmp.main.MMPEnvHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 页面异常事件上报器
 */
public class PageExceptionReporter {

    /**
     * Per-page values. ConcurrentHashMap allows concurrent writes but rejects null values, which
     * is why putParam screens nulls out.
     */
    private final Map<String, Object> extraParams = new ConcurrentHashMap<>();
    /**
     * Holds values fixed at construction, plus the version keys that ensureVersionParams adds
     * once.
     */
    private final Map<String, Object> commonParams = new ConcurrentHashMap<>();
    private final AppRuntimeInfo appInfo;
    /**
     * volatile so that a stage set on one thread is seen when a report runs on another.
     */
    private volatile String serviceStage = "service_default";
    // 上报时判断
    private boolean widget = false;

    // fields for report.
    private long pageStartTime;
    /**
     * Starts empty and is filled only once the package info has an mmpSdk; reportInner uses it to
     * gate reporting.
     */
    private String foundationVersion = "";

    public PageExceptionReporter(@NonNull AppRuntimeInfo appInfo) {
        this.appInfo = appInfo;
        commonParams.put("mmp.id", String.valueOf(appInfo.appId));
        commonParams.put("sdkVersion", "0.4.384.3");
        commonParams.put("env", MMPEnvHelper.getEnvInfo().isProdEnv() ? "prod" : "test");
    }

    private String resolveServiceStage() {
        // The appRoute stage wins over serviceReady; in any other stage, a ready service reports
        // service_ready whatever stage was set.
        if ("service_appRoute".equals(serviceStage)) {
            return "service_appRoute";
        } else if (appInfo.serviceReady) {
            return "service_ready";
        }
        return serviceStage;
    }

    private void ensureVersionParams() {
        // Returns early once mmpVersion is present; if the publish id was empty, the lookup
        // repeats on every report.
        if (commonParams.containsKey("mmpVersion")) {
            // 已添加，无需重复添加
            return;
        }

        // If any link in this chain is null, both version keys and foundationVersion stay
        // unchanged.
        if (appInfo.appConfig != null && appInfo.appConfig.getPackageInfo() != null && appInfo.appConfig.getPackageInfo().mmpSdk != null) {
            String version = appInfo.appConfig.getPackageInfo().getPublishId();
            foundationVersion = appInfo.appConfig.getPackageInfo().mmpSdk.version;
            if (!TextUtils.isEmpty(version)) {
                commonParams.put("mmpVersion", version);
            }
            if (!TextUtils.isEmpty(foundationVersion)) {
                commonParams.put("foundationVersion", foundationVersion);
            }
        }
    }

    // 合并通用、公共参数
    private Map<String, Object> buildParams() {
        // commonParams is copied first, so a key set in extraParams overrides a common value with
        // the same name.
        Map<String, Object> combined = new HashMap<>(commonParams);
        combined.putAll(extraParams);
        return combined;
    }

    private void reportInner(boolean destroy, boolean isWidget) {
        // A config switch can turn off all reporting before any parameter is computed.
        if (ConfigSwitches.isExceptionMetricsReportRollBack()) {
            TraceLogger.log("PageExceptionRecordReporter", "#reportInner,return by exceptionMetrixsReportRollBack");
            return;
        }

        // Must run before the version check, because this call is what sets foundationVersion.
        ensureVersionParams();

        // Reports only when VersionComparator judges the foundation version to be at least
        // 5.28.18.
        if (VersionComparator.compare(foundationVersion, "5.28.18") < 0) {
            TraceLogger.log("PageExceptionRecordReporter", "#reportInner,return by mFoundationVersion is litter than ", "5.28.18");
            return;
        }

        // 启动成功的情况剔除掉
        if ("service_appLaunch".equals(serviceStage)) {
            TraceLogger.log("PageExceptionRecordReporter", "#reportInner,return by service stage success.");
            return;
        }

        // These values persist in extraParams, so a later report overwrites them rather than
        // starting from an empty set.
        putParam("appState", appInfo.foreground ? "foreground" : "background");
        putParam("operation", resolveOperation(destroy, isWidget));
        putParam("widget", String.valueOf(isWidget));
        putParam("serviceStage", resolveServiceStage());
        // Call setPageStartTime first; with the default of 0, this gives the full current epoch
        // time in milliseconds.
        putParam("duration", System.currentTimeMillis() - pageStartTime);
        // 上报
        MetricsModule.reportMetric("mmp.page.exception.record.count", 1L, buildParams());
    }

    private PageExceptionReporter putParam(String name, Object value) {
        // Nulls are dropped, both because ConcurrentHashMap refuses them and so that an earlier
        // value for the same name is kept.
        if (value != null) {
            extraParams.put(name, value);
        }
        return this;
    }

    private String resolveOperation(boolean destroy, boolean widgetEnabled) {
        // Example: destroy true with widget true gives widgetExit; destroy false with widget false
        // gives pageHide.
        if (destroy) {
            return widgetEnabled ? "widgetExit" : "pageExit";
        }
        return widgetEnabled ? "widgetHide" : "pageHide";
    }

    public void reportExit() {
        // Uses the flag stored by setWidget, which is false by default.
        reportInner(true, widget);
    }

    public void reportHide() {
        reportInner(false, widget);
    }

    // ==== 参数填充
    public void setWidget(boolean widget) {
        this.widget = widget;
    }

    public void setMode(String mode) {
        putParam("mode", mode);
    }

    public void setPagePath(String path) {
        // Stores the path in the form AppConfig.normalizePagePath returns; a null result is
        // skipped by putParam.
        putParam("page.path", AppConfig.normalizePagePath(path));
    }

    public void setScene(String scene) {
        putParam("scene", scene);
    }

    public void setServiceStage(String stage) {
        // Read by resolveServiceStage and by the service_appLaunch check that skips reporting.
        this.serviceStage = stage;
    }

    public void setPageStartTime(long ts) {
        this.pageStartTime = ts;
    }
}
