/*
 * Binder stub for remote delete results: onDeleteFinished logs the package name and result code
 * under the ApkManager tag and does nothing else.
 */
package com.sankuai.meituan.ostoolbox;

import android.os.RemoteException;
import android.zacloud.system.aidl.IAppDeleteObserver;

import unnamed.AppLogger6;

class ApkManager$CloudServiceManager$4$1 extends IAppDeleteObserver.Stub {
    NoopRunnable this$1;
    
    ApkManager$CloudServiceManager$4$1(final NoopRunnable outer) {
        this.this$1 = outer;
    }
    
    @Override
    public void onDeleteFinished(final String packageName, final int result) throws RemoteException {
        AppLogger6.info("ApkManager", "uninstall " + packageName + ", result=" + result);
    }
}
