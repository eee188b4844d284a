package com.meituan.epassport.libcore.modules.modifypassword.forgot;

/**
 * Implemented by the forgot-password host: a step calls onNext when it is done, and the last
 * step calls onFinish.
 */
public interface ForgotPasswordNavigator {

    void onNext();

    void onFinish();
}
