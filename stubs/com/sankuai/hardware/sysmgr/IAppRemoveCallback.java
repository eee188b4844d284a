// Stand-in for the device system service's IAppRemoveCallback AIDL interface (OEM system service, not
// available here): told when an uninstall requested through ISystemManager has finished.
package com.sankuai.hardware.sysmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppRemoveCallback extends IInterface {

    /**
     * packageName finished uninstalling with the given result code.
     */
    void onRemoveFinished(String packageName, int returnCode) throws RemoteException;

    /**
     * Local implementation base, as generated for an AIDL interface.
     */
    abstract class Stub extends Binder implements IAppRemoveCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
