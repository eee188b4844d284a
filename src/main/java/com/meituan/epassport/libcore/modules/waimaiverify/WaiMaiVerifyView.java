package com.meituan.epassport.libcore.modules.waimaiverify;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.modules.login.model.SendSmsResult;

/**
 * The WaiMai verify page, as its presenter reports to it.
 */
public interface WaiMaiVerifyView {

    void showLoading();

    void hideLoading();

    void onSmsSent(SendSmsResult result);

    void onSmsError(Throwable throwable);

    /**
     * The account (or the phone and its code) was verified; user is the verified account.
     */
    void onLoginSuccess(User user);

    void onLoginError(Throwable throwable);

    FragmentActivity getFragmentActivity();
}
