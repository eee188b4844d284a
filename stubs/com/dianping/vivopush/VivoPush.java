// Stand-in for the vivo vendor push module (com.dianping.vivopush, not served here): vivo's push
// client is not on this host, so the channel registers nothing remote and issues no token.
package com.dianping.vivopush;

import android.content.Context;
import android.os.Build;

import com.dianping.base.push.pushservice.PushChannel;

public class VivoPush implements PushChannel {

    /** Channel id 10: stated nowhere in the tree, this build's choice. */
    @Override
    public int getChannel() {
        return 10;
    }

    /** Runs on devices made by vivo. */
    @Override
    public boolean check(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** With no vivo push client here nothing is started. */
    @Override
    public void startPush(Context context) {
    }

    @Override
    public void disablePush(Context context) {
    }
}
