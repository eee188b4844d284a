/*
 * Packages AppInstance.onContainerClose for one container as a Runnable, so the close step can be
 * queued and run later.
 */
package com.meituan.mmp.lib;

final class ContainerCloseRunnable implements Runnable {
    private final AppInstance container;

    private ContainerCloseRunnable(AppInstance container) {
        this.container = container;
    }

    public static Runnable create(AppInstance container) {
        return new ContainerCloseRunnable(container);
    }

    @Override
    public void run() {
        AppInstance.onContainerClose(container);
    }
}
