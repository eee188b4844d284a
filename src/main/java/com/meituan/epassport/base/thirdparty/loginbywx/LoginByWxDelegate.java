/*
 * Wraps a LoginByWxApi chosen once in the constructor: the createLoginByWx result from
 * ThirdPartyManager's api if one is installed, otherwise a private no-op. Every method forwards
 * unchanged, so screens can call login, onAuthResult or the loading hooks without checking for an
 * integration. Because the choice is made only at construction, a later setApi call does not
 * affect existing instances.
 */
package com.meituan.epassport.base.thirdparty.loginbywx;

import android.net.Uri;

import com.meituan.epassport.base.thirdparty.ThirdPartyManager;

/**
 * 委托实现实现;
 */
public class LoginByWxDelegate implements LoginByWxApi {

    private final LoginByWxApi delegate;

    /**
     * getInitialized is checked first because getApi throws when no api is set.
     */
    public LoginByWxDelegate(final LoginByWxView loginByWxView, int origin, Uri uri) {
        if (ThirdPartyManager.getInitialized()) {
            delegate = ThirdPartyManager.getApi().createLoginByWx(loginByWxView, origin, uri);
        } else {
            delegate = new NoOpLoginByWx();
        }
    }

    @Override
    public void login() {
        delegate.login();
    }

    @Override
    public String getState() {
        return delegate.getState();
    }

    @Override
    public void onAuthResult(String code, String state) {
        delegate.onAuthResult(code, state);
    }

    @Override
    public void setLoading(boolean loading) {
        delegate.setLoading(loading);
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void hide() {
        delegate.hide();
    }

    /**
     * Ignores every call; getState returns null, so callers comparing states must allow null.
     */
    private static class NoOpLoginByWx implements LoginByWxApi {
        @Override
        public void login() {

        }

        @Override
        public String getState() {
            return null;
        }

        @Override
        public void onAuthResult(String code, String state) {

        }

        @Override
        public void setLoading(boolean loading) {

        }

        @Override
        public void show() {

        }

        @Override
        public void hide() {

        }
    }
}
