/*
 * Reports only that identity verification was hit, as one success event with a fixed name and no
 * parameters; no failure method exists.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

/**
 * 身份验证命中上报
 */
public class IdentifyVerificationHitModule implements SkyeyeModule {
    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "identify_verification_hit";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "identify_verification_hit_success", null);
    }
}
