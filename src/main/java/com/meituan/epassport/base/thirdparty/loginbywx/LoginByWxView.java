/*
 * Callbacks a login handler uses to hand its screen results, messages, errors, received tokens and
 * the end of loading.
 */
package com.meituan.epassport.base.thirdparty.loginbywx;

import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.BaseView;

public interface LoginByWxView extends BaseView {
    void onWxLoginResult(String s, boolean b);

    void showMessage(String msg);

    void onLoginError(Throwable throwable);

    void hideLoading();

    void onTokenReceived(TokenBaseModel response);
}
