package com.meituan.passport.interfaces;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.meituan.passport.LoginActivity;

import unnamed.AuthClient;
import unnamed.LoadingView4;
import unnamed.MobileOperatorLoginPresenter;
import unnamed.OperatorCallback;
import unnamed.OperatorLoginCallback;

/**
 * One implementation per carrier; getOperatorType is the value that tells them apart.
 */
public interface OperatorProvider {
    void setAuthCallback(OperatorLoginCallback authCallback);
    int getOperatorType(); // 运营商标识
    String getOperatorName(); // 运营商名字
    boolean isSupported();  // 是否支持改运营商登录
    void preLogin(Context context, OperatorCallback callback); // 预支持，SDK 初始化默认操作
    long getTimeout(); // 运营商超时时间
    /**
     * Returns the page's carrier log-in presenter, the same one showPage takes as its last argument.
     */
    MobileOperatorLoginPresenter buildPage(Fragment root, LoadingView4 view); // 构建一个页面
    void setOperatorListener(OperatorCallback operatorListener); // 统一状态回调监听器
    void showPage(String phone, int activity_private, Fragment root, MobileOperatorLoginPresenter callback); // 展示此种方式
    void authenticate(String token, LoginActivity.PreloginCallback listener);//认证
    String getChinaMobileSecurityPhone();
    AuthClient createAuthClient(Context context);
}
