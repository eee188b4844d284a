package com.meituan.epassport.manage.customer.phoneinactive.resetpassword;

import android.support.v4.app.FragmentActivity;

/**
 * The set-password step of the customer flow, as its presenter reports to it.
 */
public interface ResetPasswordView {

    void showLoading();

    void hideLoading();

    void onError(Throwable throwable);

    /**
     * The server accepted the new password for the account.
     */
    void onPasswordSet();

    FragmentActivity getFragmentActivity();
}
