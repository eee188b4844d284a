package com.meituan.passport.exception.skyeyemonitor.module;

import unnamed.ChinaMobileLoginTracker;

/**
 * 移动一键登录监控上报. The reports themselves are made by {@link ChinaMobileLoginTracker}; this module names its event.
 */
public class ChinaMobileOperatorLoginModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return ChinaMobileLoginTracker.getBizName();
    }

    @Override
    public String getEventName() {
        return ChinaMobileLoginTracker.getCategory();
    }
}
