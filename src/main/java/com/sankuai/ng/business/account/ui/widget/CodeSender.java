/*
 * Declares the asynchronous hook a login view uses to request a verification code.
 */
package com.sankuai.ng.business.account.ui.widget;

public interface CodeSender {
    interface SendCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    void sendCode(SendCallback callback);
}
