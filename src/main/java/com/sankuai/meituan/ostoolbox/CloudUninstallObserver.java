/*
 * Receives the cloud service's uninstall-finished callback for one CloudUninstallTask and only
 * logs the package name and numeric result code under the ApkManager tag.
 */
package com.sankuai.meituan.ostoolbox;

import android.os.RemoteException;
import android.zacloud.system.aidl.IAppDeleteObserver;

import com.sankuai.hardware.logger.Logger;

class CloudUninstallObserver extends IAppDeleteObserver.Stub {
    final CloudUninstallTask task;

    CloudUninstallObserver(CloudUninstallTask task){
        this.task = task;
    }

    @Override
    public void onDeleteFinished(String s, int i) throws RemoteException {
        Logger.d("ApkManager", "uninstall " + s + ", result=" + i);
    }
}
