/*
 * Reports face login results to Skyeye. Failures are sorted into three names based on the
 * exception: a passport error returned by the server, a risk-control denial, or other.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptionFactory;
import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 人脸登录
 */
public class FaceLoginModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "face_login";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "face_login_success", null);
    }

    public void reportFailure(ApiException apiException) {
        Map<String, Object> exceptionDetail = new HashMap<>();
        // Used when the exception is null or when it matches neither check below.
        String name = "face_login_other";

        if (apiException != null) {
            exceptionDetail.put("code", apiException.code);
            exceptionDetail.put("message", apiException.getMessage());
            exceptionDetail.put("type", apiException.type);

            // The passport-error check runs first and looks only at the code, so an exception that
            // matches both checks is reported as a passport error. The risk check receives the
            // whole exception.
            if (ApiExceptionFactory.isPassportException(apiException.code)) {
                // 后台返回错误
                name = "face_login_passport_exception";
            } else if (ApiExceptionFactory.isRiskDenied(apiException)) {
                // 风控拒绝
                name = "face_login_risk_deny";
            }
        }

        ExceptionReporter.report(getBizName(), getEventName(), name, "人脸登录失败", exceptionDetail);
    }

}
