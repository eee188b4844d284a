package com.meituan.passport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PassportLogger;
import unnamed.SecondVerifyUnlockCallback;

public class UnlockBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logged before the checks, so dropped deliveries are logged too.
        PassportLogger.warn("UnlockBroadcastReceiver.onReceive", "receive unlock success action", "");

        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        // The callback is looked up per receiver instance, so nothing runs unless one was
        // registered for this receiver.
        UnlockCallbackManager.Callback callback = UnlockCallbackManager.getInstance().getCallback(this);

        if (callback == null) {
            return;
        }

        // SecondVerify reaches only callbacks that implement SecondVerifyUnlockCallback, and other
        // callbacks ignore it. Unknown actions are ignored.
        if ("KNB.Channel.Account.SetUserInfo".equals(action)) {
            // 修改用户资料
            callback.onSetUserInfo(intent);
        } else if ("KNB.Channel.Account.SecondVerify".equals(action)) {
            // 二次验证
            if (callback instanceof SecondVerifyUnlockCallback) {
                ((SecondVerifyUnlockCallback) callback).onSecondVerify(intent);
            }
        } else if ("KNB.Channel.Account.UnlockFail".equals(action)) {
            // 解锁失败的通知
            callback.onUnlockFail(intent);
        }
    }
}
