package com.meituan.msi.init;

import android.content.Context;

import com.android.meituan.multiprocess.c;
import com.android.meituan.multiprocess.e;

import unnamed.SharedStringHolder;

public class MSIIPCInitializer {
    private static volatile boolean initialized = false;

    /**
     * Runs at most once per process once a call completes. Later calls return at once.
     */
    public static void initialize(final Context context) {
        if (initialized) {
            return;
        }
        final String packageName = context.getPackageName();
        // Stored first so MSIIPCMainContentProvider reports the same "msi_" key that is registered
        // below.
        SharedStringHolder.setSharedValue("msi_" + packageName);
        e.a(context, new com.android.meituan.multiprocess.init.a() {
            @Override
            public void addService(c repository) {
                repository.a("msi_" + packageName, String.format("content://%s.MSIIPCMainContentProvider", packageName));
            }

            @Override
            public void addServiceManager(c repository) {
            }

            @Override
            public void onAddTypeTransfer(com.android.meituan.multiprocess.init.b transferFactory) {
            }

            @Override
            public void setLog(c log) {
            }
        });
        // Set last, so if the call above throws, the flag stays false and a later call tries
        // again.
        initialized = true;
    }
}
