package com.meituan.passport.exception.skyeyemonitor.module;

/**
 * 二次验证监控上报 (the event under the key "second_verification").
 */
public class SecondVerificationModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return "biz_passport";
    }

    @Override
    public String getEventName() {
        return "second_verification";
    }
}
