/*
 * Reports the outcome of the login-switch step to Skyeye. A success call sends a fixed success
 * name with no extra data. A failure call goes through ExceptionReporter under one failure name,
 * and attaches the exception's code, message and type when an exception is given.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 换登环节
 */
public class ChangeLoginModule implements SkyeyeModule {
    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "changeLogin";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "changeLogin_success", null);
    }

    public void reportFailure(ApiException apiException) {
        // A null exception still produces a failure report, only with no detail map, so callers
        // can report failures that carry no exception.
        if (apiException == null) {
            ExceptionReporter.report(
                    getBizName(),
                    getEventName(),
                    "changeLogin_failed",
                    "换登失败",
                    null
            );
        } else {
            Map<String, Object> exceptionDetail = new HashMap<>();
            exceptionDetail.put("code", apiException.code);
            exceptionDetail.put("message", apiException.getMessage());
            exceptionDetail.put("type", apiException.type);

            ExceptionReporter.report(
                    getBizName(),
                    getEventName(),
                    "changeLogin_failed",
                    "换登失败",
                    exceptionDetail
            );
        }
    }
}
