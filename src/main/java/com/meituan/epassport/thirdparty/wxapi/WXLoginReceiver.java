/*
 * Turns a login result broadcast into a callback. A result of 0 with a non-empty code yields
 * onAuthCode, and every other outcome yields onCancel. setReceiver must be called before a
 * matching broadcast arrives, because the callback is used without a null check.
 */
package com.meituan.epassport.thirdparty.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class WXLoginReceiver extends BroadcastReceiver {

    private WxLoginCallback receiver;

    public void setReceiver(WxLoginCallback receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // Intents without a result extra are ignored entirely, and no callback fires.
        if (data.hasExtra("result")) {
            int result = data.getIntExtra("result", -2);
            String code = data.getStringExtra("code");
            // a successful result (0) reports the code; any other result is reported as a cancel
            if (result == 0) {
                // A success that carries an empty or absent code is still reported as a cancel.
                if (TextUtils.isEmpty(code)) {
                    receiver.onCancel();
                    return;
                }
                receiver.onAuthCode(code);
            } else {
                receiver.onCancel();
            }
        }
    }
}
