/*
 * Actions offered by the WeChat bind presenter: start authorization with an access token, and
 * report the user's confirmation so the bind can proceed.
 */
package com.meituan.epassport.thirdparty.bindwx;

import com.meituan.epassport.base.LoadingCallback;

public interface BindWxPresenterContract extends LoadingCallback {
    /**
     * 开始绑定微信
     */
    void startBind(String accessToken);

    /**
     * 用户已确认，收到授权码后执行绑定
     */
    void onAuthorized();
}
