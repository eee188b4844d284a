// Stand-in for the OPPO vendor push module's channel (com.dianping.oppopush, not served here):
// OPPO's push client is not on this host, so the channel registers nothing remote and issues no
// token. The module's message service stands in src as OPPOPushService.
package com.dianping.oppopush;

import android.content.Context;
import android.os.Build;

import com.dianping.base.push.pushservice.PushChannel;

import unnamed.Logger14;

public class OppoPush implements PushChannel {

    private final String appKey;
    private final String appSecret;

    public OppoPush(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /** Channel 8, the id OPPOPushService reports its messages under. */
    @Override
    public int getChannel() {
        return 8;
    }

    /** Runs on devices made by OPPO. */
    @Override
    public boolean check(Context context) {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** With no OPPO push client here nothing is registered under appKey/appSecret. */
    @Override
    public void startPush(Context context) {
    }

    @Override
    public void disablePush(Context context) {
    }

    static void log(String msg) {
        Logger14.info("OppoPush", msg);
    }

    static void loge(String msg, Throwable e) {
        Logger14.error("OppoPush", msg, e);
    }
}
