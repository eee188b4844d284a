/*
 * Binder stub for remote removal results: onRemoveFinished logs the package name and result code
 * under the ApkManager tag and does nothing else.
 */
package com.sankuai.meituan.ostoolbox;

import android.os.RemoteException;

import com.sankuai.hardware.sysmgr.IAppRemoveCallback;

import unnamed.AppLogger6;

class ApkManager$SystemServiceManager$3$1 extends IAppRemoveCallback.Stub {
    IdleRunnable this$1;
    
    ApkManager$SystemServiceManager$3$1(final IdleRunnable outer) {
        this.this$1 = outer;
    }
    
    @Override
    public void onRemoveFinished(final String packageName, final int result) throws RemoteException {
        AppLogger6.info("ApkManager", "uninstall " + packageName + ", result=" + result);
    }
}
