/*
 * Reports token refresh results. Failures are sorted by throwable type and then by the exception's
 * code into three names, and detail is attached only when the throwable is an ApiException.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 刷新 token 请求流程
 */
public class RefreshTokenModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "refresh_token";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "refresh_token_success", null);
    }

    public void reportFailure(Throwable throwable) {
        // Any other throwable, including null because instanceof is false for null, takes the else
        // branch and is reported with no detail.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            Map<String, Object> exceptionDetail = new HashMap<>();
            exceptionDetail.put("code", apiException.code);
            exceptionDetail.put("message", apiException.getMessage());
            exceptionDetail.put("type", apiException.type);

            // Codes 401 and 403 get their own names, and every other code keeps this default; for
            // example, 500 reports refresh_token_failed_other.
            String name = "refresh_token_failed_other";
            switch (apiException.code) {
                case 401:
                    name = "refresh_token_failed_401";
                    break;
                case 403:
                    name = "refresh_token_failed_403";
                    break;
            }

            ExceptionReporter.report(
                    getBizName(),
                    getEventName(),
                    name,
                    "刷新失败",
                    exceptionDetail
            );
        } else {
            // Failures that are not ApiException share the name used for unlisted codes, so the
            // two cases differ only in whether a detail map is present.
            ExceptionReporter.report(
                    getBizName(),
                    getEventName(),
                    "refresh_token_failed_other",
                    "刷新失败",
                    null
            );
        }
    }
}
