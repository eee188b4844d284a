package com.meituan.passport.service;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.pojo.request.BaseParams;

import unnamed.ApiErrorHandler2;
import unnamed.ParamProvider;
import unnamed.SuccessCallback;

/**
 * 统一的登录请求接口
 *
 * @param <T> 入参
 * @param <R> 出参
 */
public interface LoginRequestHandler<T extends BaseParams, R> extends ParamProvider {

    /**
     * 设置请求发起处的fragment引用
     *
     * @param fragment 请求发起处的fragment
     */
    void setFragment(Fragment fragment);

    /**
     * 设置请求发起处的activity引用
     *
     * @param activity 请求发起处的activity引用
     */
    void setActivity(FragmentActivity activity);

    /**
     * 设置错误以及异常的处理回调
     *
     * @param errorHandler 错误处理回调
     */
    void setErrorHandler(ApiErrorHandler2 errorHandler);

    /**
     * 设置成功回调
     *
     * @param callback 成功回调
     */
    void setSuccessCallback(SuccessCallback<R> callback);

    /**
     * 设置入参
     *
     * @param params 入参
     */
    void setParams(T params);

    /**
     * 执行请求
     */
    void execute();

    void setDefaultCallback(SuccessCallback callback);
}
