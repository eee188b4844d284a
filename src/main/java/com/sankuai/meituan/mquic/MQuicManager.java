/*
 * Tracks whether the native mquic library has loaded and gates the QUIC entry points on it. A
 * listener registered at class initialisation records the outcome in soLoadStatus and
 * sQuicLoadedOk, reports load time to the monitor and, on success, notifies the probe status
 * provider. Until that success arrives, debug, quicSocket, setQuicConfig, setQuicSwitch and
 * transform only log and return null, the unchanged config or nothing.
 */
package com.sankuai.meituan.mquic;

import android.os.SystemClock;

import com.meituan.mquic.base.probe.ProbeStatusProvider;

import dianping.com.nvlinker.NVLinker;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.MonitorProvider;
import unnamed.MquicLoader;
import unnamed.NetLogger;
import unnamed.NetworkChannel;
import unnamed.NetworkConfig;
import unnamed.ThreadPoolManager;

public class MQuicManager {
    private static final String TAG = "MQuicManager";

    /**
     * 0 before the loader reports, the loader's value after onSuccess, and the negated error code
     * after onFailure, e.g. errorCode 3 stores -3.
     */
    public static AtomicInteger soLoadStatus = new AtomicInteger(0);

    private static final AtomicBoolean sQuicLoadedOk = new AtomicBoolean(false);

    static {
        // Taken when the listener is registered, so the reported duration spans registration to
        // callback; e.g. 1200 and 1450 ms give 250.
        final long start = SystemClock.elapsedRealtime();
        MquicLoader.registerInitListener("mquic", new MquicLoader.LoadCallback() {
            @Override
            public void onFailure(int errorCode) {
                soLoadStatus.set(-errorCode);
                long end = SystemClock.elapsedRealtime();
                MonitorProvider.getService().pv4(0, "mquic_load", 0, 5, -errorCode, 10, 10, (int) (end - start), "", "", 100);
            }

            @Override
            public void onSuccess(int t) {
                MQuicLog.logError(TAG, "load so success");
                sQuicLoadedOk.set(true);
                soLoadStatus.set(t);
                long end = SystemClock.elapsedRealtime();
                MonitorProvider.getService().pv4(0, "mquic_load", 0, 5, t, 10, 10, (int) (end - start), "", "", 100);
                ProbeStatusProvider.getInstance(NVLinker.getContext()).onQuicLoaded();
            }

        });
    }

    /**
     * Defaults to true and changes only through setQuicVersionOk.
     */
    private static AtomicBoolean sQuicVersionOk = new AtomicBoolean(true);

    public static void debug(boolean on) {
        if (!isQuicLoadedOk()) {
            NetLogger.log(TAG, "debug, quic not loaded.");
            return;
        }
        // Only the Java flag changes here; native logging was decided when MQuicAsyncClientV2
        // initialised.
        MQuicLog.debugEnabled = on;
    }

    /**
     * 获取QuicSocket
     */
    public static NetworkChannel quicSocket() {
        if (!isQuicLoadedOk()) {
            NetLogger.log(TAG, "quicSocket, quic not loaded.");
            return null;
        }

        // Each call builds a new socket; nothing is cached between callers.
        return new MQuicSocketImpl();
    }

    public static void setQuicConfig(MQuicConfig config) {
        if (!isQuicLoadedOk()) {
            NetLogger.log(TAG, "setQuicConfig, quic not loaded.");
            return;
        }
        // Times only the native config call; the monitor gets code 200 and the elapsed
        // milliseconds.
        long startTime = SystemClock.elapsedRealtime();
        MQuicAsyncClientV2.nativeSetConfigV2(config);
        long endTime = SystemClock.elapsedRealtime();
        MonitorProvider.getService().pv4(0, "mquic_set_config", 0, 5, 200, 10, 10, (int) (endTime - startTime), "", "", 100);
    }

    public static void setQuicSwitch(int key, int value) {
        if (!isQuicLoadedOk()) {
            NetLogger.log(TAG, "setQuicSwitch, quic not loaded.");
            return;
        }

        MQuicAsyncClientV2.nativeSetSwitchV2(key, value);
    }

    /**
     * 将NetworkConfig切换成阻塞方式，其它的啥都没变。
     *
     * @param config 客户端传进来的NetworkConfig
     * @return 转换出来的NetworkConfig
     */
    public static NetworkConfig transform(NetworkConfig config) {
        if (!isQuicLoadedOk()) {
            NetLogger.log(TAG, "transform, quic not loaded.");
            return config;
        }

        // Only the exec mode differs in the returned config; when the library is not loaded the
        // same object comes back.
        NetworkConfig.Builder builder = config.toBuilder();
        builder.setExecMode(NetworkConfig.ExecMode.BLOCKING);
        return builder.build();
    }

    /**
     * Unlike the calls above, this does not check that the library has loaded before setting up
     * the "mquic_read_v2" pool.
     */
    public static void initQuicThreadPool(int coreSize, boolean allowCoreTimeout) {
        ThreadPoolManager.INSTANCE.initPool("mquic_read_v2", coreSize, allowCoreTimeout);
    }

    /**
     * mquic是否支持tls early data传输机制。
     */
    public static boolean is0rttCompliant() {
        return MQuicAsyncClientV2.is0rttCompliant();
    }

    /**
     * 查看mquic.so是否已经加载成功
     */
    public static boolean isQuicLoadedOk() {
        return sQuicLoadedOk.get();
    }

    public static boolean isQuicVersionOk() {
        return sQuicVersionOk.get();
    }

    public static void setQuicVersionOk(boolean isOk) {
        sQuicVersionOk.set(isOk);
    }
}
