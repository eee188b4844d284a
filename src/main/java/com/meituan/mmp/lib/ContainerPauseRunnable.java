/*
 * Packages AppInstance.onContainerPause for one container as a Runnable, so the pause step can be
 * queued and run later.
 */
package com.meituan.mmp.lib;

final class ContainerPauseRunnable implements Runnable {
    private final  AppInstance container;

    private ContainerPauseRunnable(AppInstance container) {
        this.container = container;
    }

    public static Runnable create(AppInstance container) {
        return new ContainerPauseRunnable(container);
    }

    @Override
    public void run() {
        AppInstance.onContainerPause(container);
    }
}
