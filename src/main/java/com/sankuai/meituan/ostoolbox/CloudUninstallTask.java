package com.sankuai.meituan.ostoolbox;

import com.sankuai.hardware.logger.Logger;

/**
 * Uninstalls only through an already bound cloud manager and does nothing otherwise. Remote errors
 * are swallowed.
 */
class CloudUninstallTask implements Runnable {
    String packageName;
    ApkManager.CloudServiceInstaller installer;
    @Override
    public void run() {
        if (installer.cloudManager != null) {
            try {
                Logger.d("ApkManager", "uninstaller=CloudServiceManager, pkg=" + packageName);
                installer.cloudManager.uninstallApp(packageName, new CloudUninstallObserver(this));
            } catch (Throwable e) {
            }
        }
    }
}
