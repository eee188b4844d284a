// Stand-in for the zacloud device's SystemManager AIDL interface (OEM system service, not available
// here): installs and uninstalls APKs. Only a service in this process can be reached; a remote one answers every call
// with RemoteException.
package android.zacloud.system.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface SystemManager extends IInterface {

    /**
     * Installs the APK at path; observer is told when it is done.
     */
    void installApp(String path, IAppInstallObserver observer, String packageName) throws RemoteException;

    /**
     * Uninstalls packageName; observer is told when it is done.
     */
    void uninstallApp(String packageName, IAppDeleteObserver observer) throws RemoteException;

    /**
     * Local implementation base, as generated for an AIDL interface.
     */
    abstract class Stub extends Binder implements SystemManager {
        private static final String DESCRIPTOR = "android.zacloud.system.aidl.SystemManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The SystemManager behind binder: the local one when it lives in this process, else a
         * proxy that cannot reach the device service.
         */
        public static SystemManager asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof SystemManager) {
                return (SystemManager) local;
            }
            return new SystemManager() {
                @Override
                public void installApp(String path, IAppInstallObserver observer, String packageName) throws RemoteException {
                    throw new RemoteException("zacloud SystemManager is not available");
                }

                @Override
                public void uninstallApp(String packageName, IAppDeleteObserver observer) throws RemoteException {
                    throw new RemoteException("zacloud SystemManager is not available");
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
