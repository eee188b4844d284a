/*
 * Declares the callbacks a bind-phone screen implements. Through them the code driving the flow
 * reports the outcome of binding, verification, rebinding, querying and submission, toggles a
 * loading indicator, and hands over account choices or a phone number with a request code. The
 * screen also inherits the base view and find-by-account view contracts.
 */
package com.meituan.epassport.manage.bindphone;

import java.util.Map;

import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.manage.customer.find.byaccount.FindByAccountView;

/**
 * 绑定手机
 *
 */
public interface BindPhoneView extends BaseView, FindByAccountView {
    /**
     * 绑定成功
     */
    void onBindSucceeded();

    /**
     * 绑定失败
     *
     * @param error
     */
    void onBindFailed(Throwable error);

    /**
     * 加载提示
     */
    void showLoading();

    /**
     * 隐藏提示
     */
    void hideLoading();

    /**
     * 二次查询失败
     *
     * @param error
     */
    void onVerifyFailed(Throwable error);

    /**
     * 重新绑定失败
     * @param error
     */
    void onRebindFailed(Throwable error);

    /**
     * 显示账户查询结果
     * @param accountResultMap
     */
    void showAccountOptions(Map<String, String> accountResultMap, String accountIdType);

    /**
     * 数据查询失败
     */
    void onQueryFailed(Throwable error);

    /**
     * Receives a phone number together with a request code for the screen to display.
     */
    void showPhoneAndCode(String phone, String requestCode);

    /**
     * 二次查询提交失败
     * @param error
     */
    void onSubmitFailed(Throwable error);
}
