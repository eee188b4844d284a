package com.meituan.epassport.base.login;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.login.model.AccountInfoNew;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * What a log-in screen offers the LoginPresenter: the results of the account and phone log-in
 * calls and of the log-in code request, and the loading state.
 */
public interface LoginView {

    FragmentActivity getFragmentActivity();

    void showLoading();

    void hideLoading();

    void onRequestStart();

    void onRequestFinish();

    /**
     * The log-in code was sent to the phone.
     */
    void onSmsCodeSent();

    void onTokenReceived(TokenBaseModel tokenBaseModel);

    void onLoginSuccess(TokenBaseModel tokenBaseModel);

    /**
     * The service refused the log-in or could not be reached.
     */
    void onLoginError(Throwable e);

    /**
     * A request other than the log-in itself (the log-in code) failed.
     */
    void onRequestError(Throwable e);

    void onAccountInfo(AccountInfoNew accountInfo, String accountInfoLevel);

    void onMobileSwitch(MobileInfoNew mobileInfo, MobileSwitchResponse mobileSwitchResponse,
                        String mToken, String nextToken);

    void onNeedVerify(String mobile, boolean isEnvVerified);

    void onNeedCaptcha(String captchaId);

    void onVerifyError(Throwable e);

    void onCancel();

    void onFailure(Throwable e);
}
