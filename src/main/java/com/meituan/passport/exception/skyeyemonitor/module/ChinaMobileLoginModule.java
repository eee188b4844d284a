/*
 * Forwards China Mobile one-tap login failures to ExceptionReporter under one fixed name; no
 * success method is defined.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;

import java.util.Map;

/**
 * 移动一键登录监控上报
 */
public class ChinaMobileLoginModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "chinamobile_meituan_login";
    }

    /**
     * The caller builds the detail map, and it goes to the reporter as given, possibly null.
     */
    public void reportFailure(Map<String, Object> exceptionDetail) {
        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                "chinamobile_meituan_login_passport_exception",
                "后台返回错误",
                exceptionDetail
        );
    }

}
