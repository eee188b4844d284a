package com.meituan.epassport.base.thirdparty;

import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * What a log-in screen offers the ThirdBindPresenter: the WeChat authorization and the log-in with
 * its code.
 */
public interface ThirdBindView {

    void showLoading();

    void hideLoading();

    /**
     * WeChat handed back an authorization code.
     */
    void onThirdCodeReceived(String securityCode);

    /**
     * WeChat could not be asked, or refused the authorization.
     */
    void onWechatAuthFailed();

    /**
     * The code belongs to no account yet: the user binds one.
     */
    void onNeedThirdPartBind(String code, boolean alreadySignIn);

    void onTokenReceived(TokenBaseModel tokenBaseModel);

    void onWechatLoginError(Throwable error);
}
