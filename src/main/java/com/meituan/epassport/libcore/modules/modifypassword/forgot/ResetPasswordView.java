package com.meituan.epassport.libcore.modules.modifypassword.forgot;

import android.support.v4.app.FragmentActivity;

/**
 * The reset-password step as its presenter sees it.
 */
public interface ResetPasswordView {

    void onResetSuccess();

    void onResetError(Throwable throwable);

    FragmentActivity getFragmentActivity();

    void showLoading();

    void hideLoading();
}
