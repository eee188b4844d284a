/*
 * Process-wide holder for the monitoring executor, three counters, and the MonitorConfig that
 * decides whether MetricsEventListener records anything and supplies the trace id that
 * RequestMetrics2.report passes to DirUtils.getDir.
 */
package com.sankuai.ng.common.network.eventlistener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ThreadPools4;

public final class NetworkMonitor {
    private final AtomicLong eventCount = new AtomicLong(0);
    private final AtomicLong startCount = new AtomicLong(0);
    private final AtomicLong endCount = new AtomicLong(0);

    /**
     * One executor shared by all RequestMetrics2.report calls.
     */
    private final ExecutorService executor = ThreadPools4.createExecutor("EXECUTOR_SERVICE");
    private MonitorConfig configProvider;


    private NetworkMonitor() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads InstanceHolder, and class
     * initialization makes that happen once.
     */
    private static final class InstanceHolder {
        private static final NetworkMonitor instance = new NetworkMonitor();
    }

    public static NetworkMonitor getInstance() {
        return InstanceHolder.instance;
    }

    public void recordStart() {
        startCount.incrementAndGet();
    }

    public void recordEnd() {
        endCount.incrementAndGet();
    }

    public void recordError() {
        eventCount.incrementAndGet();
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public interface MonitorConfig {
        boolean isEnabled();
        String getTraceId();
    }

    public MonitorConfig getConfigProvider() {
        // Without a provider, a default one is created and kept that reports disabled and a null
        // trace id, so monitoring stays off.
        if (configProvider == null) {
            configProvider = new MonitorConfig() {
                @Override
                public boolean isEnabled() {
                    return false;
                }

                @Override
                public String getTraceId() {
                    return null;
                }
            };
        }

        return configProvider;
    }
}
