package com.meituan.passport.exception.skyeyemonitor.module;

import unnamed.PassportLog;

/**
 * 电信取号监控上报. The reports themselves are made by {@link PassportLog}; this module names its event.
 */
public class ChinaTelecomGetMobileModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return PassportLog.getBizTag();
    }

    @Override
    public String getEventName() {
        return PassportLog.getEventName();
    }
}
