/*
 * Reports identity verification results. Success passes the caller's parameter map through, and
 * failure builds a detail map from the exception and picks one of two names based on its code.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

public class IdentifyVerificationModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "identify_verification";
    }

    public void reportSuccess(Map<String, Object> params) {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "identify_verification_success", params);
    }

    public void reportFailure(ApiException apiException) {
        // A null exception is dropped with no report, unlike modules that report failures without
        // detail.
        if (apiException == null) {
            return;
        }

        Map<String, Object> exceptionDetail = new HashMap<>();
        exceptionDetail.put("code", apiException.code);
        exceptionDetail.put("message", apiException.getMessage());
        exceptionDetail.put("type", apiException.type);

        // Codes 101202, 101203 and 101211 go to the asset-check name. Any other code, for example
        // 401, goes to the general failure name.
        if (apiException.code != 101202 && apiException.code != 101203 && apiException.code != 101211) { // 101202、101203、101211 为资产校验
            ExceptionReporter.report(getBizName(), getEventName(), "identify_verification_failed", "二次放号失败", exceptionDetail);
        } else {
            ExceptionReporter.report(getBizName(), getEventName(), "identify_verification_moneycheck", "二次放号资产校验", exceptionDetail);
        }
    }
}
