/*
 * Receives the sign-up presenter's main-thread results: one success and one failure callback each
 * for SMS sending and for sign-up.
 */
package com.meituan.epassport.base.signup;

import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.BaseView;

public interface SignUpView extends BaseView {
    void onSmsSent();
    void onSmsError(Throwable cause);
    void onSignUpSuccess(TokenBaseModel model);
    void onSignUpError(Throwable cause);
}
