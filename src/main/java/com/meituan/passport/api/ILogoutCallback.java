package com.meituan.passport.api;

/**
 * Hears how a log-out ended.
 */
public interface ILogoutCallback {
    void onSuccess();

    void onFailed();
}
