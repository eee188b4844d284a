package com.meituan.epassport.libcore.modules.modifypassword.forgot;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.forgot.model.BizInfoResult;

/**
 * The verify-phone step as its presenter sees it.
 */
public interface VerifyPhoneView {

    void showBizInfo(BizInfoResult bizInfo);

    void onBizInfoError(Throwable error);

    void onSendCodeSuccess();

    void onSendCodeError(Throwable error);

    void onVerifySuccess();

    void onVerifyError(Throwable error);

    FragmentActivity getFragmentActivity();

    void showLoading();

    void hideLoading();
}
