// Stand-in for the vendor HTTP DNS SDK (not served here): network change watcher; the stand-in only keeps the application context.
package com.meituan.android.httpdns;

import android.content.Context;

public class NetworkStateReceiver {

    private static volatile Context appContext;

    public static void initNetworkStateReceiver(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
