package com.sankuai.android.jarvis;

import java.util.concurrent.Executor;

/**
 * Holds the shared executor that named threads and priority pools borrow their threads from,
 * and the switches for reporting and for the parallel pool's keep-alive task.
 */
final class ExecutorManager {

    private static final ExecutorManager INSTANCE = new ExecutorManager();

    private volatile boolean reportEnabled;
    private volatile boolean keepAliveEnabled;

    private ExecutorManager() {
    }

    static ExecutorManager getInstance() {
        return INSTANCE;
    }

    /**
     * The shared pool of {@link JarvisCore}.
     */
    Executor getExecutor() {
        return JarvisCore.getInstance().obtainExecutor();
    }

    boolean isReportEnabled() {
        return reportEnabled;
    }

    boolean isKeepAliveEnabled() {
        return keepAliveEnabled;
    }
}
