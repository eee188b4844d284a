/*
 * Reports face verification results. Success uses a fixed name, while the failure name comes from
 * the caller, and the error code and message are attached as detail.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 人脸验证
 */
public class FaceVerificationModule implements SkyeyeModule {
    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "face_verification";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "face_verification_success", null);
    }

    /**
     * errorBizName is passed as the reporter's name argument, so each caller chooses how failures
     * are grouped; this method supplies no fallback name.
     */
    public void reportFailure(int errorCode, String errorMessage, String errorBizName) {
        Map<String, Object> exceptionDetail = new HashMap<>();
        exceptionDetail.put("code", errorCode);
        exceptionDetail.put("message", errorMessage);

        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                errorBizName,
                "人脸验证失败",
                exceptionDetail
        );
    }
}
