/*
 * Packages AppInstance.onContainerSync for one container as a Runnable, so the sync step can be
 * queued and run later.
 */
package com.meituan.mmp.lib;

final class ContainerSyncRunnable implements Runnable {
    private final AppInstance container;

    private ContainerSyncRunnable(AppInstance container) {
        this.container = container;
    }

    public static Runnable create(AppInstance container) {
        return new ContainerSyncRunnable(container);
    }

    @Override
    public void run() {
        AppInstance.onContainerSync(container);
    }
}
