// Stand-in for the Meizu vendor push module (com.dianping.meizupush, not served here): Meizu's push
// client is not on this host, so the channel registers nothing remote and issues no token.
package com.dianping.meizupush;

import android.content.Context;
import android.os.Build;

import com.dianping.base.push.pushservice.PushChannel;

public class MeizuPush implements PushChannel {

    private final String appId;
    private final String appKey;

    public MeizuPush(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** Channel id 4: stated nowhere in the tree, this build's choice. */
    @Override
    public int getChannel() {
        return 4;
    }

    /** Runs on devices made by Meizu. */
    @Override
    public boolean check(Context context) {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** With no Meizu push client here nothing is registered under appId/appKey. */
    @Override
    public void startPush(Context context) {
    }

    @Override
    public void disablePush(Context context) {
    }
}
