/*
 * Adapts the shark push library to ISharkPushService. init prepares LocationSnapshot, and
 * registerPush subscribes to a topic with a receiver that forwards errors and data to the caller's
 * listener.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dianping.sharkpush.LocationSnapshot;
import com.dianping.sharkpush.PushSubscription;

class SharkPushServiceImpl implements ISharkPushService {

    @Override
    public void init(@NonNull Context context) {
        LocationSnapshot.init();
    }

    @Override
    public int registerPush(String topic, final ISharkPushListener sharkPushListener) {
        // Returns the library's registration result unchanged. A null listener still registers the
        // topic, but its callbacks are then dropped.
        return LocationSnapshot.register(topic, new PushSubscription.PushReceiver() {
            @Override
            public void onError(String topic, int retCode, String errorMsg) {
                if (sharkPushListener != null) {
                    sharkPushListener.onError(topic, retCode, errorMsg);
                }
            }

            @Override
            public void onReceive(String topic, byte[] data) {
                if (sharkPushListener != null) {
                    sharkPushListener.onReceive(topic, data);
                }
            }
        });
    }
}
