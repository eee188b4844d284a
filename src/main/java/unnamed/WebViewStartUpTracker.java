/*
 * Collects one WebView start-up report through a process-wide singleton: each record call stamps
 * SystemClock.elapsedRealtime or a state value into the shared report and returns this for
 * chaining. finishTracking closes the cycle by clearing the singleton and the first-launch flag,
 * passing the report to WebViewStats once app info arrives, and dropping its own reference. After
 * that, record calls on that instance fail with NullPointerException, and the next getInstance
 * starts a new report.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.meituan.mtwebkit.MTValueCallback;
import com.meituan.mtwebkit.internal.MTWebViewFromLocalStorageContext;
import com.meituan.mtwebkit.internal.MTWebViewManager;

public class WebViewStartUpTracker {

    /**
     * True until the first finishTracking; it outlives the discarded instances, so only reports
     * started before that carry firstFlag true.
     */
    private static volatile boolean firstLaunch = true;
    private static volatile WebViewStartUpTracker instance;

    private WebViewStats.StartUpReport report = new WebViewStats.StartUpReport();

    private WebViewStartUpTracker() { }

    public static WebViewStartUpTracker getInstance() {
        if (instance == null) {
            // Double-checked locking on the class, the same lock finishTracking takes to clear
            // instance; volatile keeps a partly built tracker from being seen.
            synchronized (WebViewStartUpTracker.class) {
                if (instance == null) {
                    instance = new WebViewStartUpTracker();
                }
            }
        }
        return instance;
    }

    public WebViewStartUpTracker recordContextLoaded() {
        report.localStorageContextState = MTWebViewFromLocalStorageContext.c();
        report.contextLoadedTime = SystemClock.elapsedRealtime();
        return this;
    }

    public WebViewStartUpTracker recordInitFinished(String businessName) {
        report.initFinishTime = SystemClock.elapsedRealtime();
        // versionCode stays at its default when no package info is returned.
        PackageInfo info = MTWebViewManager.l();
        if (info != null) {
            report.versionCode = info.versionCode;
        }
        report.status = MTWebViewManager.q();
        report.businessName = businessName;
        MTLog.info("MTWebViewStartUpInstance", "MTWebView完成初始化, status: " + report.status + ", businessName: " + report.businessName);
        return this;
    }

    public WebViewStartUpTracker recordInitStart() {
        report.initStartTime = SystemClock.elapsedRealtime();
        report.firstFlag = firstLaunch;
        report.isPreload = PageCacheState.getInstance().isReady();
        report.pageCacheFlags = PageCacheState.getInstance().getFlags();
        report.featureFlags = WebViewFeatureFlags.getInstance().getFeatureFlags();
        MTLog.info("MTWebViewStartUpInstance", "MTWebView开始初始化, firstFlag: " + firstLaunch + ", isPreload: " + report.isPreload);
        return this;
    }

    public void finishTracking() {
        synchronized (WebViewStartUpTracker.class) {
            firstLaunch = false;
            instance = null;
        }
        // The callback keeps this local copy, so the report still reaches WebViewStats after the
        // field is nulled below.
        final WebViewStats.StartUpReport report = this.report;
        WebViewTaskDispatcher.getInstance().requestAppInfo(new MTValueCallback<AppInfoProvider5>() {
            @Override
            public void onReceiveValue(AppInfoProvider5 appInfo) {
                WebViewStats.reportStartUp(appInfo, report);
            }
        }
        );
        this.report = null;
    }

    public WebViewStartUpTracker recordJsReady() {
        report.jsReadyTime = SystemClock.elapsedRealtime();
        return this;
    }

    public WebViewStartUpTracker recordCoreReady() {
        report.coreReadyTime = SystemClock.elapsedRealtime();
        return this;
    }

    public WebViewStartUpTracker recordBusinessReady() {
        report.businessReadyTime = SystemClock.elapsedRealtime();
        return this;
    }

    public WebViewStartUpTracker recordLoadComplete() {
        report.loadCompleteTime = SystemClock.elapsedRealtime();
        return this;
    }
}
