package com.meituan.passport.exception.skyeyemonitor.module;

/**
 * 短信验证码登录监控上报 (the event under the key "dynamic_login"; its errors are reported by
 * unnamed.LoginErrorReporter2 under the same names).
 */
public class DynamicLoginModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return "biz_passport";
    }

    @Override
    public String getEventName() {
        return "dynamic_login";
    }
}
