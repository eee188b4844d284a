package com.meituan.passport.exception.skyeyemonitor.module;

import unnamed.OauthBindTracker;

/**
 * 三方账号绑定监控上报. The reports themselves are made by {@link OauthBindTracker}; this module names its event.
 */
public class OauthBindThirdModule implements SkyeyeModule {

    @Override
    public String getBizName() {
        return OauthBindTracker.getModuleName();
    }

    @Override
    public String getEventName() {
        return OauthBindTracker.getDefaultEventName();
    }
}
