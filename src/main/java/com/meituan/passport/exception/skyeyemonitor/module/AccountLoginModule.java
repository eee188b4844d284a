package com.meituan.passport.exception.skyeyemonitor.module;

/**
 * 账号密码登录监控上报 (the event under the key "account_login").
 */
public class AccountLoginModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return "biz_passport";
    }

    @Override
    public String getEventName() {
        return "account_login";
    }
}
