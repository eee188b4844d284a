package com.meituan.ssologin.view.api;

import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.IBaseView;

/**
 * The web page's side of the assisted log-in.
 */
public interface CommonWebView extends IBaseView {

    void onUrl(String url);

    void onError(int code, String msg);

    void onLoginSuccess(LoginResponse response);

    void onTodoCheck(String todoCheckUrl);

    void onLoginError(int code, String msg);
}
