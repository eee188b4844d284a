package com.meituan.passport.exception.monitor;

/**
 * Watches the result of one passport request.
 */
public interface Monitor<T> {

    /**
     * Called with the request's result.
     */
    void onResult(T result);
}
