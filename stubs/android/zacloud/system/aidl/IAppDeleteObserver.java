// Stand-in for the zacloud device's IAppDeleteObserver AIDL interface (OEM system service, not available here):
// told when an uninstall requested through SystemManager has finished.
package android.zacloud.system.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppDeleteObserver extends IInterface {

    /**
     * packageName finished with the given result code.
     */
    void onDeleteFinished(String packageName, int returnCode) throws RemoteException;

    /**
     * Local implementation base, as generated for an AIDL interface.
     */
    abstract class Stub extends Binder implements IAppDeleteObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
