package com.meituan.epassport.manage.customer.phoneinactive.resetpassword;

/**
 * Checks the new password of the account found in the customer flow.
 */
public interface ResetPasswordPresenter {

    void resetPassword(String accountId, String password);
}
