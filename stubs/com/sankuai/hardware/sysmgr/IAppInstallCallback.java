// Stand-in for the device system service's IAppInstallCallback AIDL interface (OEM system service, not
// available here): told when an install requested through ISystemManager has finished.
package com.sankuai.hardware.sysmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppInstallCallback extends IInterface {

    /**
     * packageName finished installing with the given result code.
     */
    void onInstallFinished(String packageName, int returnCode) throws RemoteException;

    /**
     * Local implementation base, as generated for an AIDL interface.
     */
    abstract class Stub extends Binder implements IAppInstallCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
