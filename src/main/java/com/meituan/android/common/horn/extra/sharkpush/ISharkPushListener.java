package com.meituan.android.common.horn.extra.sharkpush;

/**
 * Receives the data and errors of one subscribed push topic.
 */
public interface ISharkPushListener {
    void onError(String topic, int retCode, String errorMsg);

    void onReceive(String topic, byte[] data);
}
