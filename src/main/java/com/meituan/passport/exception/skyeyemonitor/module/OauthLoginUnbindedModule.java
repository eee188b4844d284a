/*
 * Reports outcomes of OAuth login for an unbound account. Success goes out as a Skyeye event, and
 * risk rejection and other errors go through ExceptionReporter. All reports use business
 * biz_passport, with getBizName as the module.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.monitor.ExceptionReporter;

import java.util.HashMap;
import java.util.Map;

public class OauthLoginUnbindedModule implements SkyeyeModule {

    //成功
    public void reportSuccess(Map<String, Object> mValueMap) {
        // The caller's map is passed on as the event extras without changes.
        com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(
                "biz_passport",
                this.getBizName(),
                "oauth_login_unbinded_success",
                mValueMap);
    }

    //风控拒绝
    public void reportRiskRejection(Map<String, Object> mValueMap) {
        ExceptionReporter.report(
                "biz_passport",
                this.getBizName(),
                "oauth_login_unbinded_risk_rejection",
                "风控拒绝",
                mValueMap);
    }

    //其他异常
    public void reportOtherError(ApiException e, String oauthType) {
        // All fields, including oauth_type, are filled only when an exception is given. With null,
        // the report carries an empty map and the OAuth type is not recorded.
        Map<String, Object> mValueMap = new HashMap<>();
        if (e != null) {
            mValueMap.put("code", e.code);
            mValueMap.put("message", e.getMessage());
            mValueMap.put("type", e.type);
            mValueMap.put("oauth_type", oauthType);
        }
        ExceptionReporter.report(
                "biz_passport",
                this.getBizName(),
                "oauth_login_unbinded_other",
                "其他异常",
                mValueMap);
    }

    @Override
    public String getBizName() {
        return "oauth_login_unbinded";
    }
}
