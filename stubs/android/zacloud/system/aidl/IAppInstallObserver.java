// Stand-in for the zacloud device's IAppInstallObserver AIDL interface (OEM system service, not available here):
// told when an install requested through SystemManager has finished.
package android.zacloud.system.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppInstallObserver extends IInterface {

    /**
     * packageName finished with the given result code.
     */
    void onInstallFinished(String packageName, int returnCode) throws RemoteException;

    /**
     * Local implementation base, as generated for an AIDL interface.
     */
    abstract class Stub extends Binder implements IAppInstallObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
