/*
 * Forwards China Telecom one-tap login failures to ExceptionReporter under one fixed name; no
 * success report is defined.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;

import java.util.Map;

/**
 * 电信一键登录监控上报
 */
public class ChinaTelecomLoginModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "chinatelecom_meituan_login";
    }

    /**
     * The caller-built map goes straight to the reporter, and this class adds no keys of its own.
     */
    public void reportFailure(Map<String, Object> exceptionDetail) {
        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                "chinatelecom_meituan_login_passport_exception",
                "401~405错误",
                exceptionDetail
        );
    }

}
