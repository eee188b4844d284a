/*
 * Holds a container and a path string and hands both to AppInstance.onContainerPath when run, so
 * the call can be queued.
 */
package com.meituan.mmp.lib;

final class ContainerPathRunnable implements Runnable {
    private final AppInstance container;
    private final String path;

    private ContainerPathRunnable(AppInstance container, String path) {
        this.container = container;
        this.path = path;
    }

    public static Runnable create(AppInstance container, String path) {
        return new ContainerPathRunnable(container, path);
    }

    @Override
    public void run() {
        AppInstance.onContainerPath(container, path);
    }
}
