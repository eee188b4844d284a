/*
 * Push channel for Xiaomi devices: it applies only on MIUI, registers with the Xiaomi push client
 * using the app id and key given to the constructor, and reads its registration id through
 * PushUtils under channel number 2.
 */
package com.dianping.xiaomipush;

import android.app.Service;
import android.content.Context;

import com.dianping.base.push.pushservice.PushChannel;
import com.dianping.base.push.pushservice.PushService;
import com.dianping.base.push.pushservice.util.ROMUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import unnamed.Logger14;
import unnamed.PushUtils;

/**
 * 小米的push功能
 */

public class XiaomiPush implements PushChannel {
    private String miPushAppId;
    private String miPushAppKey;

    private static final String TAG = "XiaomiPush";

    public XiaomiPush(String appId, String appKey) {
        this.miPushAppId = appId;
        this.miPushAppKey = appKey;
    }

    @Override
    public int getChannel() {
        // This number also keys the saved channel and the stored registration id.
        return 2;
    }

    @Override
    public boolean check(Context context) {
        return ROMUtils.isMiui();
    }

    @Override
    public void startPush(Context context) {
        // The channel is recorded only when push is enabled, yet registration happens either way.
        if (PushService.isPushEnabled(context)) {
            PushUtils.saveChannel(context, getChannel());
        }
        MiPushClient.registerPush(context, miPushAppId, miPushAppKey);
    }

    @Override
    public void disablePush(Context context) {

    }

    public String getRegId(Service service) {
        return PushUtils.getRegId(service, getChannel());
    }

    static void log(String msg) {
        Logger14.info(TAG, msg);
    }

    static void loge(String msg, Throwable e) {
        Logger14.error(TAG, msg, e);
    }
}
