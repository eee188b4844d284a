/*
 * Receives the system service's app-removal callback for one SystemUninstallTask and only logs the
 * package name and numeric result code under the ApkManager tag.
 */
package com.sankuai.meituan.ostoolbox;

import android.os.RemoteException;

import com.sankuai.hardware.logger.Logger;
import com.sankuai.hardware.sysmgr.IAppRemoveCallback;

class SystemUninstallObserver extends IAppRemoveCallback.Stub {
    final SystemUninstallTask task;

    SystemUninstallObserver(SystemUninstallTask task){
        this.task = task;
    }

    @Override
    public void onRemoveFinished(String s, int i) throws RemoteException {
        Logger.d("ApkManager", "uninstall " + s + ", result=" + i);
    }
}
