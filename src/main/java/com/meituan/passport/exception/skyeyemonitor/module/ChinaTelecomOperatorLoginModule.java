package com.meituan.passport.exception.skyeyemonitor.module;

import unnamed.CmccErrorReporter;

/**
 * 电信一键登录监控上报. The reports themselves are made by {@link CmccErrorReporter}; this module names its event.
 */
public class ChinaTelecomOperatorLoginModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return CmccErrorReporter.getBusinessName();
    }

    @Override
    public String getEventName() {
        return CmccErrorReporter.getEventPrefix();
    }
}
