/*
 * Reports the face-login apply step. Success sends a fixed name, and failure chooses between a
 * general failure name and a risk-denial name based on the exception's code.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import unnamed.VerifyErrorHelper;
import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 人脸登录申请
 */
public class FaceLoginApplyModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "face_login_apply";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "face_login_apply_success", null);
    }

    public void reportFailure(ApiException apiException) {
        Map<String, Object> exceptionDetail = new HashMap<>();
        // This default name is kept when the exception is null or its code is not a risk-control
        // code.
        String name = "face_login_failed";

        // A null exception still yields a report, with an empty map rather than null.
        if (apiException != null) {
            exceptionDetail.put("code", apiException.code);
            exceptionDetail.put("message", apiException.getMessage());
            exceptionDetail.put("type", apiException.type);
            // VerifyErrorHelper decides the risk case from the code alone, and the detail keys are
            // filled either way.
            if (VerifyErrorHelper.isRiskControlCode(apiException.code)) {
                // 风控拒绝
                name = "face_login_apply_risk_deny";
            }
        }

        ExceptionReporter.report(getBizName(), getEventName(), name, "人脸登录失败", exceptionDetail);
    }

}
