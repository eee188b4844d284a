/*
 * Packages AppInstance.onContainerRetry for one container as a Runnable, so the retry step can be
 * queued and run later.
 */
package com.meituan.mmp.lib;

final class ContainerRetryRunnable implements Runnable {
    private final AppInstance container;

    private ContainerRetryRunnable(AppInstance container) {
        this.container = container;
    }

    public static Runnable create(AppInstance container) {
        return new ContainerRetryRunnable(container);
    }

    @Override
    public void run() {
        AppInstance.onContainerRetry(container);
    }
}
