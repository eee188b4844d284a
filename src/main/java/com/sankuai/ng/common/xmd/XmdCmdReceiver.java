/*
 * Routes push broadcasts by their action string. A token-update broadcast asks the shared
 * PushContext to bind the token again, and a pass-through broadcast reads its "message" text extra
 * and passes non-empty text to XmdMessageProcessor. Broadcasts with an empty action or any other
 * action are ignored.
 */
package com.sankuai.ng.common.xmd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.ng.common.push.PushContext;
import com.sankuai.ng.common.push.PushLogger;

public class XmdCmdReceiver extends BroadcastReceiver {
    private static final String TAG = "xpush::XmdCmdReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Return early on a null or empty action, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(action)) {
            PushLogger.warn(TAG, "action is null");
            return;
        }
        switch (action) {
            case "com.dianping.dpmtpush.RECEIVE_TOKEN":
                PushLogger.info(TAG, "xmd receive token update");
                PushContext.getInstance().bindToken();
                break;
            case "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE":    // 接收透传消息
                String msg = intent.getStringExtra("message");
                PushLogger.info(TAG, "xmd receive msg-----" + msg);
                // A missing or empty message is still logged but never forwarded for processing.
                if (!TextUtils.isEmpty(msg)) {
                    XmdMessageProcessor.processMessage(msg);
                }
                break;
            default:
                break;
        }
    }
}
