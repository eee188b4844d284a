package com.meituan.ssologin.view.api;

import com.meituan.ssologin.entity.response.LoginResponse;
import com.meituan.ssologin.retrofit.IBaseView;

/**
 * The log-in pages' side of the assisted, Yoda and phone-check steps.
 */
public interface AuthView extends IBaseView {

    void onUrl(String url);

    void onError(int code, String msg);

    void onLoginSuccess(LoginResponse response);

    void onYodaLoginSuccess(LoginResponse response);

    void onTodoCheck(String todoCheckUrl);

    void onYodaCode(String requestCode, int type);

    void onCheckPassed();

    void onNeedCaptcha();

    void onCheckError(String msg);

    void needDegraded();
}
