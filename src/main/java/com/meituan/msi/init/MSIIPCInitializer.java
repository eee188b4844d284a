/*
 * Sets up cross-process IPC once per process: it stores a service name built from the app package
 * in a shared holder, then registers that same name with the IPC manager under a content provider
 * authority derived from the package. The other registration hooks are left empty, and a static
 * flag makes any later call return early.
 */
package com.meituan.msi.init;

import android.content.Context;

import com.android.meituan.multiprocess.IPCServiceRepository;
import com.android.meituan.multiprocess.IPCManager;

import unnamed.SharedStringHolder;

public class MSIIPCInitializer {
    private static volatile boolean initialized = false;

    public static void initialize(final Context context) {
        if (initialized) {
            return;
        }
        final String packageName = context.getPackageName();
        SharedStringHolder.setSharedValue("msi_" + packageName);
        IPCManager.init(context, new com.android.meituan.multiprocess.init.IPCInitializer() {
            @Override
            public void addService(IPCServiceRepository repository) {
                repository.addService("msi_" + packageName, String.format("content://%s.MSIIPCMainContentProvider", packageName));
            }

            @Override
            public void addServiceManager(IPCServiceRepository repository) {
            }

            @Override
            public void onAddTypeTransfer(com.android.meituan.multiprocess.init.TypeTransferFactory transferFactory) {
            }

            @Override
            public void setLog(IPCServiceRepository log) {
            }
        });
        initialized = true;
    }
}
