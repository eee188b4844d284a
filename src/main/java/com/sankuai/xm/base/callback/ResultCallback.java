package com.sankuai.xm.base.callback;

/**
 * Receives one value, such as an event published to its subscribers.
 */
public interface ResultCallback<T> {

    /**
     * Called with the value.
     */
    void onResult(T value);
}
