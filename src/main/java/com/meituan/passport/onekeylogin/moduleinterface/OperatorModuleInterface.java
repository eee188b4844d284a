/*
 * Implements OperatorProvider as a pass-through that holds no state of its own. Each method
 * forwards to the OperatorLoginCenter singleton, to PreLoginManager, to the presenter constructor
 * or to the result helper. Calls that need a context but do not take one use the app context from
 * AppContextHolder2.
 */
package com.meituan.passport.onekeylogin.moduleinterface;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.interfaces.OperatorProvider;

import unnamed.AppContextHolder2;
import unnamed.LoadingView4;
import unnamed.MobileOperatorLoginPresenter;
import unnamed.AuthClient;
import unnamed.OperatorCallback;
import unnamed.OperatorLoginCallback;
import unnamed.OperatorLoginCenter;
import unnamed.OperatorLoginResultUtil;
import unnamed.PreLoginManager;

public class OperatorModuleInterface implements OperatorProvider {
    public OperatorModuleInterface() {
    }

    @Override
    public void setOperatorListener(OperatorCallback callback) {
        // This call removes the given callback from the center rather than adding it. Callbacks
        // are added through preLogin.
        OperatorLoginCenter.INSTANCE.removeCallback(callback);
    }

    @Override
    public int getOperatorType() {
        // The center's prelogin state is returned as the operator type value.
        return OperatorLoginCenter.INSTANCE.getPreloginState();
    }

    @Override
    public boolean isSupported() {
        return OperatorLoginCenter.INSTANCE.isOperatorLoginSupported();
    }

    @Override
    public String getOperatorName() {
        return OperatorLoginCenter.INSTANCE.getScene();
    }

    @Override
    public void preLogin(Context context, OperatorCallback operatorCallback) {
        OperatorLoginCenter.INSTANCE.addCallback(context, operatorCallback);
    }

    @Override
    public long getTimeout() {
        // The center's elapsed time is what callers receive as the timeout.
        return OperatorLoginCenter.INSTANCE.getElapsedTime();
    }

    @Override
    public MobileOperatorLoginPresenter buildPage(Fragment fragment, LoadingView4 loadingView) {
        return new MobileOperatorLoginPresenter(fragment, loadingView);
    }

    @Override
    public String getChinaMobileSecurityPhone() {
        return OperatorLoginCenter.INSTANCE.getSecurityPhone();
    }

    @Override
    public void authenticate(String tag, LoginActivity.PreloginCallback callback) {
        // Prelogin always runs against the application context, so the caller supplies only the
        // tag and the callback.
        OperatorLoginCenter.INSTANCE.initAndPrelogin(AppContextHolder2.getAppContext(), tag, callback);
    }

    @Override
    public AuthClient createAuthClient(Context ctx) {
        return PreLoginManager.getInstance(ctx).getLoginConfigCallback();
    }

    @Override
    public void setAuthCallback(OperatorLoginCallback callback) {
        // The callback receives the login result that the manager fetches for the application
        // context.
        PreLoginManager.getInstance(AppContextHolder2.getAppContext()).fetchLoginResult(callback);
    }

    @Override
    public void showPage(String cid, int type, Fragment fragment, MobileOperatorLoginPresenter callback) {
        // All four arguments go unchanged to the login failure handler.
        OperatorLoginResultUtil.handleLoginFailure(cid, type, fragment, callback);
    }
}
