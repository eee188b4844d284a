/*
 * A Handler that forwards each message to a weakly held Handler.Callback, so a pending message
 * does not keep the callback alive; once the callback is collected, messages are dropped.
 */
package com.meituan.passport.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private WeakReference<Handler.Callback> callbackRef;

    public static Handler create(Handler.Callback cb) {
        return new WeakHandler(cb);
    }

    private WeakHandler(Handler.Callback cb) {
        this.callbackRef = new WeakReference<>(cb);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Handler.Callback cb = this.callbackRef.get();
        if (cb != null) {
            cb.handleMessage(msg);
        }
    }
}
