// Stand-in for the device system service's IRemoteService AIDL interface (OEM system service, not
// available here): grants screen capture and injects input events. Only a service in this process can be
// reached; a remote one answers every call with RemoteException.
package com.sankuai.hardware.sysmgr;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.InputEvent;

public interface IRemoteService extends IInterface {

    /**
     * The intent that grants screen capture permission.
     */
    Intent grantCapturePermission() throws RemoteException;

    /**
     * Injects event into the system input queue.
     */
    void injectEvent(InputEvent event) throws RemoteException;

    /**
     * Local implementation base, as generated for an AIDL interface.
     */
    abstract class Stub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = "com.sankuai.hardware.sysmgr.IRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The IRemoteService behind binder: the local one when it lives in this process, else a
         * proxy that cannot reach the device service.
         */
        public static IRemoteService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteService) {
                return (IRemoteService) local;
            }
            return new IRemoteService() {
                @Override
                public Intent grantCapturePermission() throws RemoteException {
                    throw new RemoteException("IRemoteService is not available");
                }

                @Override
                public void injectEvent(InputEvent event) throws RemoteException {
                    throw new RemoteException("IRemoteService is not available");
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
