package com.meituan.passport.exception.skyeyemonitor.module;

/**
 * 联通取号监控上报 (the event under the key "chinaunicom_login_get_mobile").
 */
public class ChinaUnicomGetMobileModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return "biz_passport";
    }

    @Override
    public String getEventName() {
        return "chinaunicom_login_get_mobile";
    }
}
