// Stand-in for the web container SDK's NetworkUtil (com.dianping.titans.utils, not served here):
// the current network's type in that SDK's numbering (0 none, 1 wifi, 3 2G, 4 3G, 5 4G, 6 5G,
// -1 unknown), read through the in-tree msi NetWorkUtils.
package com.dianping.titans.utils;

import android.content.Context;

import com.meituan.msi.util.NetWorkUtils;

public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * The type of the current network; {@code token} is the privacy token the read is made under.
     */
    public static int getNetworkType(Context context, String token) {
        switch (NetWorkUtils.getNetworkType(context, token)) {
            case NetWorkUtils.NETWORK_NO_PERMISSION:
                return 0;
            case NetWorkUtils.NETWORK_WIFI:
                return 1;
            case NetWorkUtils.NETWORK_2G:
                return 3;
            case NetWorkUtils.NETWORK_3G:
                return 4;
            case NetWorkUtils.NETWORK_4G:
                return 5;
            case NetWorkUtils.NETWORK_5G:
                return 6;
            default:
                return -1;
        }
    }
}
