/*
 * Packages AppInstance.onContainerState for one container as a Runnable, so the state step can be
 * queued and run later.
 */
package com.meituan.mmp.lib;

final class ContainerStateRunnable implements Runnable {
    private final AppInstance container;

    private ContainerStateRunnable(AppInstance container) {
        this.container = container;
    }

    public static Runnable create(AppInstance container) {
        return new ContainerStateRunnable(container);
    }

    @Override
    public void run() {
        AppInstance.onContainerState(container);
    }
}
