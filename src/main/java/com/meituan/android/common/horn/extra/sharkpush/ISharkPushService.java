package com.meituan.android.common.horn.extra.sharkpush;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Push channel that delivers the messages of a topic to a listener.
 */
public interface ISharkPushService {
    void init(@NonNull Context context);

    /**
     * Subscribes the listener to the topic and returns the channel's registration result.
     */
    int registerPush(String topic, ISharkPushListener sharkPushListener);
}
