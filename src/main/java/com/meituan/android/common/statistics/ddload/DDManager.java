/*
 * Fetches two DD device lists for the app after a delay, and uses BundleUnzipTask to check whether
 * the current unionId is on them. scheduleFetch starts an 8-second timer on a scheduler created
 * with a pool size of 1. When the timer fires, handleOnline and then handleImmediate build keys
 * from the environment map's appnm value and pass each key to its loader with a callback. Those
 * callbacks clear the static canRequestOnline and canRequestImmediate flags and queue parsing on
 * loadExecutor. The batch list is also limited to once every 72 hours through a time stamp in
 * LocalStore.
 */
package com.meituan.android.common.statistics.ddload;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.config.DDConfig;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.LocalStore;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.core.b;
import com.meituan.met.mercury.load.core.e;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 根据 DD 下发的设备列表匹配当前 unionId
 */
public final class DDManager {
    /**
     * Timer from the latest scheduleFetch call, kept so that a newer call can cancel it before it
     * fires.
     */
    private ScheduledFuture<?> pendingFetch = null;
    /**
     * Set to true by BundleUnzipTask when the unionId is found in the immediate list; nothing in
     * this code sets it back to false.
     */
    static volatile boolean reported = false;

    /**
     * 批量设备计划
     */
    private b onlineLoader;

    /**
     * 即时设备计划
     */
    private b immediateLoader;

    // 单线程池，解压任务放到这个线程池里
    ExecutorService loadExecutor;

    // 定时器
    private ScheduledExecutorService scheduler;

    // 请求过一次后，不再重复请求。
    static volatile boolean canRequestOnline = true;
    // 请求过一次后，不再重复请求。
    static volatile boolean canRequestImmediate = true;

    /**
     * Both loaders are obtained with the same "lxdd" argument and called with the result of
     * isAppDebugable; either may be null, which the handle methods check before use.
     */
    private DDManager() {
        onlineLoader = e.a("lxdd");
        if (onlineLoader != null) {
            onlineLoader.a(AppUtil.isAppDebugable(Statistics.getContext()));
        }

        immediateLoader = e.a("lxdd");
        if (immediateLoader != null) {
            immediateLoader.a(AppUtil.isAppDebugable(Statistics.getContext()));
        }

        loadExecutor = Jarvis.newSingleThreadExecutor("lx_dd");
        scheduler = Jarvis.newScheduledThreadPool("Statistics-fetch-bundle-Schedule", 1);
    }

    /**
     * The holder class is initialized on its first use, so the single instance is created once, on
     * the first call here.
     */
    public static DDManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean isReported() {
        return reported;
    }

    private static final class InstanceHolder {
        static DDManager INSTANCE = new DDManager();
    }

    public final void scheduleFetch(final Context context, final String unionId) {
        if (TextUtils.isEmpty(unionId)) {
            LogUtil.log("DDManager handleOnlineError() unionId is empty");
            return;
        }

        // Requests are made only from the main process; other processes return before any timer is
        // set.
        if (!ProcessUtils.isMainProcess(context)) {
            LogUtil.log("DDManager is not main process, don't request!");
            return;
        }

        LogUtil.log("DDManager handleNoNativeError");

        // Cancelling a pending timer restarts the delay, so only the latest context and unionId
        // are used. Example: calls at 0 s and 5 s give a single fetch at about 13 s.
        if (pendingFetch != null && !pendingFetch.isCancelled()) {
            pendingFetch.cancel(true);
        }

        pendingFetch = scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.log("DDManager fetch bundle");

                    // Both calls share one try block, so an exception in handleOnline skips
                    // handleImmediate for this run.
                    handleOnline(context, unionId);
                    handleImmediate(context, unionId);
                } catch (Exception e) {
                    LogUtil.logE(e);
                }
            }
        }, 8000, TimeUnit.MILLISECONDS);

    }

    /**
     * 即时设备计划
     */
    private void handleImmediate(final Context context, final String unionId) {
        // Once either immediate callback has run, this method returns at once for the rest of the
        // process.
        if (!canRequestImmediate) {
            LogUtil.log("handleImmediate() DDManager handleOnlineError() don't request DD, has already requested");
            return;
        }

        Map channels = null;
        String key;
        ChannelManager channelManager = StatisticsDelegate.getInstance().getChannelManager();
        if (channelManager != null) {
            channels = channelManager.getEnvironmentMap();
            // Without an appnm value no key can be built, so nothing is requested and
            // canRequestImmediate stays true, letting a later scheduleFetch try again.
            if (channels == null || TextUtils.isEmpty((String) channels.get("appnm"))) {
                return;
            }
            key = "lxdd_report_immediate_devices_android_" + (String) channels.get("appnm");
        } else {
            return;
        }

        if (immediateLoader != null) {
            immediateLoader.a(key, DDLoadStrategy.NET_ONLY,
                    new ImmediateLoadCallback(this, context, unionId, key));
        }

    }

    /**
     * 批量设备计划
     */
    private void handleOnline(final Context context, final String unionId) {
        // The batch list is requested only when DDConfig enables it, canRequestOnline is still
        // true and the stored stamp is missing or stale.
        if (DDConfig.getInstance(context).isEnabled()) {
            if (!canRequestOnline) {
                LogUtil.log("DDManager handleOnlineError() don't request DD, has already requested");
                return;
            }

            long lastTime = LocalStore.getInstance(context).getDDRequestTime();
            // 1000 * 3600 * 72 = 259,200,000 ms, which fits in an int. A value of 0 means no stamp
            // was ever written. Math.abs also treats a stamp more than 72 hours in the future,
            // such as after a clock change, as stale. BundleUnzipTask writes the stamp only on a
            // match, so a unionId that is absent from the list gets it fetched again in the next
            // process.
            if (lastTime == 0 || (Math.abs(System.currentTimeMillis() - lastTime) > 1000 * 3600 * 72)) {
                // 请求online设备计划

                String onlineKey;

                Map channels = null;
                ChannelManager channelManager = StatisticsDelegate.getInstance().getChannelManager();
                if (channelManager != null) {
                    channels = channelManager.getEnvironmentMap();
                    if (channels == null) {
                        return;
                    }
                    if (TextUtils.isEmpty((String) channels.get("appnm"))) {
                        return;
                    }
                    onlineKey = "lxdd_noreport_devices_android_" + (String) channels.get("appnm");
                } else {
                    LogUtil.log("DDManager handleOnlineError(), channel==null");
                    return;
                }

                if (onlineLoader != null) {
                    onlineLoader.a(onlineKey, DDLoadStrategy.NET_ONLY,
                            new OnlineLoadCallback(this, context, unionId, onlineKey));
                }
            }
        }
    }
}
