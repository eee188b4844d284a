package com.meituan.epassport.libcore.modules.modifypassword.forgot;

/**
 * Loads the bound phone of the current account, sends the SMS code to it and checks the code.
 */
public interface VerifyPhonePresenter {

    void loadBizInfo();

    void sendSmsCode(String interCode, String phone);

    void verifySmsCode(String interCode, String phone, String smsCode);

    void release();
}
