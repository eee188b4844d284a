package com.meituan.passport.exception.skyeyemonitor.module;

import unnamed.ChinaMobileLoginLog;

/**
 * 移动取号监控上报. The reports themselves are made by {@link ChinaMobileLoginLog}; this module names its event.
 */
public class ChinaMobileGetMobileModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return ChinaMobileLoginLog.getBizName();
    }

    @Override
    public String getEventName() {
        return ChinaMobileLoginLog.getEventName();
    }
}
