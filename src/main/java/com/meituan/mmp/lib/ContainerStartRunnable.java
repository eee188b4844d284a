/*
 * Packages AppInstance.startContainer for one container as a Runnable, so starting the container
 * can be queued and run later.
 */
package com.meituan.mmp.lib;

final class ContainerStartRunnable implements Runnable {
    private final AppInstance container;

    private ContainerStartRunnable(AppInstance container) {
        this.container = container;
    }

    public static Runnable create(AppInstance container) {
        return new ContainerStartRunnable(container);
    }

    @Override
    public void run() {
        AppInstance.startContainer(container);
    }
}
