package com.meituan.passport.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.passport.UnlockListenerRegistry;

import unnamed.UnlockResultListener;

/**
 * Hears the recommend bind-phone page's result (KNB.Channel.Account.RecommendLogin.BindMobile)
 * and hands it to the listener kept for this receiver in UnlockListenerRegistry.
 */
public class UserIdBindMobileBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"KNB.Channel.Account.RecommendLogin.BindMobile".equals(intent.getAction())) {
            return;
        }
        UnlockResultListener listener = UnlockListenerRegistry.getInstance().getListener(this);
        if (listener != null) {
            listener.onUnlockSuccess(intent);
        }
    }
}
