package com.meituan.mtwebkit;

/**
 * Settles an SSL error of a page load: go on with the load or cancel it.
 */
public abstract class MTSslErrorHandler {
    public abstract void proceed();

    public abstract void cancel();
}
