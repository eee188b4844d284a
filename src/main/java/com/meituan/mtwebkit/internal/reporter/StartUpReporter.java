/*
 * Collects timing and state for one startup of the web view into a StartUpInfo record, then sends
 * it to DataReporter. Callers chain calls on the singleton: recordStart first, then the mark and
 * record methods as each stage completes, with recordInitComplete adding the package version and
 * status. reportAndReset ends the cycle. It clears the singleton and the first-launch flag, then
 * hands the filled record to DataReporter once EnvInfoManager delivers the environment info.
 */
package com.meituan.mtwebkit.internal.reporter;

import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.meituan.mtwebkit.MTValueCallback;
import com.meituan.mtwebkit.internal.ArchPackageCleaner;
import com.meituan.mtwebkit.internal.DishPurchaseType;
import com.meituan.mtwebkit.internal.LoganReporter;
import com.meituan.mtwebkit.internal.MTWebViewFromLocalStorageContext;
import com.meituan.mtwebkit.internal.env.EnvInfo;
import com.meituan.mtwebkit.internal.env.EnvInfoManager;
import com.meituan.mtwebkit.internal.preload.PreloadManager;

/**
 * 初始化数据采集器
 */
public class StartUpReporter {

    /**
     * Created lazily by getInstance; volatile so another thread never sees a half-built instance
     * under double-checked locking.
     */
    private static volatile StartUpReporter instance = null;

    private StartUpReporter() {
    }

    public static StartUpReporter getInstance() {
        // The outer check skips locking once an instance exists. The inner check stops two threads
        // that both saw null from each creating one.
        if (null == instance) {
            synchronized (StartUpReporter.class) {
                if (null == instance) {
                    instance = new StartUpReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Per-cycle record written by the methods below and passed to DataReporter by reportAndReset;
     * a fresh instance starts with a fresh record.
     */
    private DataReporter.StartUpInfo startUpInfo = new DataReporter.StartUpInfo();

    /**
     * Static, so it outlives the instance reset. It is true only until the first reportAndReset,
     * so later cycles record firstFlag false.
     */
    private static volatile boolean isFirstLaunch = true;

    /**
     * 记录开始初始化时间
     *
     * @return StartUpReporter
     */
    public StartUpReporter recordStart() {
        // elapsedRealtime is monotonic since boot, so the later mark times can be subtracted from
        // this start time to get stage durations.
        this.startUpInfo.startTime = SystemClock.elapsedRealtime();
        this.startUpInfo.firstFlag = isFirstLaunch;
        this.startUpInfo.isPreload = PreloadManager.getInstance().getTimestamp();
        this.startUpInfo.flags = PreloadManager.getInstance().getFlags();
        this.startUpInfo.preloadStatus = DishPurchaseType.getInstance().getPreloadStatus();
        LoganReporter.log("MTWebViewStartUpInstance", "MTWebView开始初始化, "
                + "firstFlag: " + isFirstLaunch + ", isPreload: " + this.startUpInfo.isPreload);
        return this;
    }

    /**
     * 记录加载内核包完成时间
     *
     * @return StartUpReporter
     */
    public StartUpReporter markCoreLoaded() {
        this.startUpInfo.coreLoadedTime = SystemClock.elapsedRealtime();
        return this;
    }

    /**
     * 记录预加载完成时间
     *
     * @return StartUpReporter
     */
    public StartUpReporter markWebViewReady() {
        this.startUpInfo.webViewReadyTime = SystemClock.elapsedRealtime();
        return this;
    }

    /**
     * 记录加载缓存的时间
     *
     * @return StartUpReporter
     */
    public StartUpReporter recordLocalStorageInit() {
        this.startUpInfo.localStorageFlag = MTWebViewFromLocalStorageContext.getLocalStorageFlag();
        this.startUpInfo.localStorageTime = SystemClock.elapsedRealtime();
        return this;
    }

    /**
     * 记录首次加载页面完成时间
     *
     * @return StartUpReporter
     */
    public StartUpReporter markPageLoaded() {
        this.startUpInfo.pageLoadedTime = SystemClock.elapsedRealtime();
        return this;
    }

    /**
     * 记录业务通知初始化完成时间
     *
     * @return StartUpReporter
     */
    public StartUpReporter markFinished() {
        this.startUpInfo.finishTime = SystemClock.elapsedRealtime();
        return this;
    }

    /**
     * 记录初始化状态
     *
     * @param businessName 业务名称
     * @return StartUpReporter
     */
    public StartUpReporter recordInitComplete(String businessName) {
        this.startUpInfo.initCompleteTime = SystemClock.elapsedRealtime();
        PackageInfo packageInfo = ArchPackageCleaner.getPackageInfo();
        if (packageInfo != null) {
            this.startUpInfo.versionCode = packageInfo.versionCode;
        }
        this.startUpInfo.status = ArchPackageCleaner.getStatus();
        this.startUpInfo.businessName = businessName;
        LoganReporter.log("MTWebViewStartUpInstance", "MTWebView完成初始化, status: "
                + this.startUpInfo.status + ", businessName: " + this.startUpInfo.businessName);
        return this;
    }

    /**
     * 上报数据并重置实例
     */
    public void reportAndReset() {
        // Uses the same lock as getInstance, so the next getInstance call builds a new reporter
        // instead of reusing this spent one.
        synchronized (StartUpReporter.class) {
            isFirstLaunch = false;
            instance = null;
        }

        // 业务上报数据
        final DataReporter.StartUpInfo info = this.startUpInfo;
        EnvInfoManager.getInstance().getEnvInfo(new MTValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                EnvInfo envInfo = (EnvInfo) value;
                DataReporter.report(envInfo, info);
            }
        });

        // After this, record or mark calls on this object would dereference null; callers must
        // fetch getInstance again for a new cycle.
        this.startUpInfo = null;
    }

}
