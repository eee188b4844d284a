package com.meituan.epassport.libcore.modules.modifypassword.forgot;

/**
 * Sets the new password once the phone has been verified.
 */
public interface ResetPasswordPresenter {

    void resetPassword(int interCode, String phone, String password);

    void onDestroy();
}
