package com.sankuai.xm.base.callback;

/**
 * Result of an asynchronous IM operation: either a value or an error code with its message.
 */
public interface Callback<T> {

    /**
     * Called with the operation's result.
     */
    void onSuccess(T result);

    /**
     * Called when the operation failed with {@code code}; {@code message} may be null.
     */
    void onFailure(int code, String message);
}
