/*
 * Reports logout outcomes. reportSuccess records a normal logout, and reportFailure records a
 * passive logout through ExceptionReporter with the caller's detail map.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;

/**
 * 退登流程，异常为被动退登
 */
public class PassportLogoutModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "passport_logout";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "passport_logout_normal", null);
    }

    /**
     * Takes a raw HashMap rather than Map<String, Object>, so any HashMap instance can be passed.
     */
    public void reportFailure(HashMap exceptionDetail) {
        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                "passport_logout_abnormal",
                "被动退登",
                exceptionDetail
        );
    }
}
