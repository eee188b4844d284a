// Stand-in for the location SDK's master-locator factory (not available here): it makes the
// MasterLocator stand-in, which reads the platform's last known fix; the network clients, the
// user id, the app key and the two mode flags are taken but not used, as no location server is
// reached.
package com.meituan.android.common.locate;

import android.content.Context;

import com.dianping.nvnetwork.NVNetworkService;

import okhttp3.OkHttpClient;

public class MasterLocatorFactoryImpl {

    /** Makes a master locator for the app. */
    public MasterLocator createMasterLocator(Context context, OkHttpClient client, NVNetworkService nvNetworkService,
                                             String uuid, String appKey, int type, int flags) {
        return new MasterLocator(context);
    }
}
