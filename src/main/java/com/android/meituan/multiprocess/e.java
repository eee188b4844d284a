package com.android.meituan.multiprocess;

import android.content.Context;

import com.android.meituan.multiprocess.init.a;

/**
 * Entry point of the bridge: registers the services the app hands in through {@link a}.
 */
public class e {
    private static volatile Context context;

    public static void a(Context ctx, a initializer) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        c repository = new c();
        initializer.addService(repository);
        initializer.addServiceManager(repository);
        initializer.onAddTypeTransfer(new com.android.meituan.multiprocess.init.b());
        initializer.setLog(repository);
    }

    public static Context getContext() {
        return context;
    }
}
