package com.meituan.passport.api;

/**
 * The result of one passport request: the data on success, or the error (which may be null when
 * there is nothing to tell).
 */
public interface ICallbackBase<T> {

    void onSuccess(T data);

    void onFailed(Throwable error);
}
