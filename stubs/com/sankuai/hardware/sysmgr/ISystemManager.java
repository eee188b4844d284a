// Stand-in for the device system service's ISystemManager AIDL interface (OEM system service, not
// available here): installs and uninstalls APKs. Only a service in this process can be reached; a remote
// one answers every call with RemoteException.
package com.sankuai.hardware.sysmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISystemManager extends IInterface {

    /**
     * Installs the APK at path; callback is told when it is done.
     */
    void installApp(String path, IAppInstallCallback callback) throws RemoteException;

    /**
     * Uninstalls packageName; callback is told when it is done.
     */
    void uninstallApp(String packageName, IAppRemoveCallback callback) throws RemoteException;

    /**
     * Local implementation base, as generated for an AIDL interface.
     */
    abstract class Stub extends Binder implements ISystemManager {
        private static final String DESCRIPTOR = "com.sankuai.hardware.sysmgr.ISystemManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The ISystemManager behind binder: the local one when it lives in this process, else a
         * proxy that cannot reach the device service.
         */
        public static ISystemManager asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISystemManager) {
                return (ISystemManager) local;
            }
            return new ISystemManager() {
                @Override
                public void installApp(String path, IAppInstallCallback callback) throws RemoteException {
                    throw new RemoteException("ISystemManager is not available");
                }

                @Override
                public void uninstallApp(String packageName, IAppRemoveCallback callback) throws RemoteException {
                    throw new RemoteException("ISystemManager is not available");
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
