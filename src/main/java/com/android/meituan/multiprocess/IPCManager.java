package com.android.meituan.multiprocess;

import android.content.Context;

import com.android.meituan.multiprocess.init.IPCInitializer;

/**
 * Entry point of the bridge: registers the services the app hands in through {@link IPCInitializer}.
 */
public class IPCManager {
    private static volatile Context context;

    public static void init(Context ctx, IPCInitializer initializer) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        IPCServiceRepository repository = new IPCServiceRepository();
        initializer.addService(repository);
        initializer.addServiceManager(repository);
        initializer.onAddTypeTransfer(new com.android.meituan.multiprocess.init.TypeTransferFactory());
        initializer.setLog(repository);
    }

    public static Context getContext() {
        return context;
    }
}
