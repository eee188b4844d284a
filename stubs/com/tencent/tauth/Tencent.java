// Stand-in for the QQ open SDK's Tencent entry class (com.tencent.tauth, not served here). QQ cannot
// be reached here, so it reports sharing to QQ and QZone as unsupported.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    /**
     * Whether QQ can take a share; always false here.
     */
    public static boolean isSupportShareToQQ(Context context) {
        return false;
    }

    /**
     * Whether QZone can take a post; always false here.
     */
    public static boolean isSupportPushToQZone(Context context) {
        return false;
    }
}
