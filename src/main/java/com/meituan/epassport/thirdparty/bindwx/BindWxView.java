/*
 * Callbacks that BindWxPresenter makes on its screen: bind success or error, the WeChat
 * installation check result, and cancelled WeChat authorization.
 */
package com.meituan.epassport.thirdparty.bindwx;

import com.meituan.epassport.base.ui.BaseView;

public interface BindWxView extends BaseView {
    /**
     * 绑定微信成功
     */
    void onBindSuccess();

    /**
     * 绑定微信失败
     */
    void onBindError(Throwable e);

    /**
     * 微信安装检查结果
     */
    void onWeChatChecked(boolean checked);

    /**
     * 终止微信
     */
    void onWeChatCancelled();
}
