/*
 * Runnable that asks the CloudServiceManager's system manager to uninstall one package, with an
 * observer that logs completion; packageName and installer must be set before run.
 */
package com.sankuai.meituan.ostoolbox;

import com.sankuai.hardware.logger.Logger;

class CloudUninstallTask implements Runnable {
    String packageName;
    ApkManager.CloudServiceManager installer;
    @Override
    public void run() {
        // With no system manager present the task does nothing; any Throwable from the uninstall
        // call is caught and dropped, so run never throws.
        if (installer.systemManager != null) {
            try {
                Logger.d("ApkManager", "uninstaller=CloudServiceManager, pkg=" + packageName);
                installer.systemManager.uninstallApp(packageName, new CloudUninstallObserver(this));
            } catch (Throwable e) {
            }
        }
    }
}
