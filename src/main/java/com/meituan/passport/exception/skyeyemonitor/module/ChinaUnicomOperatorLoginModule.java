package com.meituan.passport.exception.skyeyemonitor.module;

/**
 * 联通一键登录监控上报 (the event under the key "chinaunicom_login").
 */
public class ChinaUnicomOperatorLoginModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return "biz_passport";
    }

    @Override
    public String getEventName() {
        return "chinaunicom_login";
    }
}
