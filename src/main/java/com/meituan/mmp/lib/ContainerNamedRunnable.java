/*
 * Holds a container and a package name and, when run, passes both to AppInstance.onContainerEvent,
 * so that call can be queued as a Runnable.
 */
package com.meituan.mmp.lib;

final class ContainerNamedRunnable implements Runnable {
    private final AppInstance container;
    private final String packageName;

    private ContainerNamedRunnable(AppInstance container, String packageName) {
        this.container = container;
        this.packageName = packageName;
    }

    public static Runnable create(AppInstance container, String packageName) {
        return new ContainerNamedRunnable(container, packageName);
    }

    @Override
    public void run() {
        AppInstance.onContainerEvent(container, packageName);
    }
}
