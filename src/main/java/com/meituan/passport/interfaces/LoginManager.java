/*
 * Declares a login contract: reading the current token, user id, login state and expiry, and
 * starting a login that reports back through a callback.
 */
package com.meituan.passport.interfaces;

import android.content.Context;

import com.meituan.passport.LoginActivity;

public interface LoginManager {
    String getToken();

    String getUserId();

    boolean isLoggedIn();

    long getExpireTime();

    void startLogin(Context fragment, LoginResultCallback callback);

    void login(String source, LoginActivity.LoginCallback callback);

    void setCallback(LoginResultCallback callback);
}
