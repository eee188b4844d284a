/*
 * Receives account unlock broadcasts and forwards them to the listener registered for this
 * receiver in UnlockListenerRegistry. The set-user-info action becomes success, second-verify
 * becomes error and unlock-fail becomes failure. Nothing happens when the context, intent, action
 * or listener is missing.
 */
package com.meituan.passport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PassportLogger;
import unnamed.UnlockResultListener;

public class UnlockBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PassportLogger.warn("UnlockBroadcastReceiver.onReceive", "receive unlock success action", "");

        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        // The lookup is keyed by this receiver object, so a listener must be registered for this
        // exact instance before the broadcast arrives.
        UnlockResultListener callback = UnlockListenerRegistry.getInstance().getListener(this);

        if (callback == null) {
            return;
        }

        // SecondVerify comes back as an API error for the next handler. Unknown actions are
        // ignored.
        if ("KNB.Channel.Account.SetUserInfo".equals(action)) {
            // 修改用户资料
            callback.onUnlockSuccess(intent);
        } else if ("KNB.Channel.Account.SecondVerify".equals(action)) {
            // 二次验证
            callback.onUnlockError(intent);
        } else if ("KNB.Channel.Account.UnlockFail".equals(action)) {
            // 解锁失败的通知
            callback.onUnlockFailure(intent);
        }
    }
}
