// Stand-in for Xiaomi MiPush's MiPushClient (vendor download, not served here). Push is not rebuilt
// here: registering does nothing and no token is issued.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    /**
     * Registers the app for push; does nothing here.
     */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
