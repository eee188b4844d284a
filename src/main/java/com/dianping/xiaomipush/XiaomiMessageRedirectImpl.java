/*
 * Handles taps on pushed notifications: loading the class installs its single instance as the jump
 * handler of HWPushDetailActivity, which later passes it the tap intent. The message's JSON url
 * field is then opened inside this app, with a default URL when the field is empty.
 */
package com.dianping.xiaomipush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.HWPushDetailActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;

import unnamed.FeatureSwitch2;
import unnamed.TransitJumpHandler;

/**
 * 通知类消息点击事件通过此实现处理
 *
 */
@Keep
public final class XiaomiMessageRedirectImpl implements TransitJumpHandler {

    public static final int defaultFlag = 0;

    private XiaomiMessageRedirectImpl() {
    }

    static {
        HWPushDetailActivity.transitJumpHandler = new XiaomiMessageRedirectImpl();
    }

    private void jumpUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            url = FeatureSwitch2.defaultSwitch.getDefaultUrl();// 默认跳转
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Restricts the VIEW intent to activities of this app's own package.
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        }
    }


    @Override
    public void handleTransitJump(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");// 获取消息内容
        if (message == null) {
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(message.getContent());
        } catch (Throwable e) {
            // Content that is not valid JSON drops the tap with no navigation.
            return;
        }
        // A missing url gives an empty string, so jumpUrl falls back to the default.
        String url = json.optString("url");
        jumpUrl(context, url);
    }


}
