/*
 * Entry point that an app calls with its Application to register, in order,
 * HornNetworkMonitorManager's network receiver, its lifecycle callbacks and its init-failure
 * receiver.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Application;

import com.sankuai.meituan.dev.horn.networkmonitor.HornNetworkMonitorManager;

public class HornDeveloperKit {

    public static void init(Application application) {

        HornNetworkMonitorManager.registerNetworkReceiver(application);
        HornNetworkMonitorManager.registerLifecycleCallbacks(application);
        HornNetworkMonitorManager.registerInitFailReceiver(application);

    }

}
