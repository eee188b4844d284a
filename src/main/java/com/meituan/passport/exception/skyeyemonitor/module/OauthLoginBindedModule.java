/*
 * Reports risk-control rejection during OAuth login of a bound account through ExceptionReporter.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;

import java.util.Map;

public class OauthLoginBindedModule implements SkyeyeModule {

    //风控拒绝
    public void reportRiskRejection(Map<String, Object> mValueMap) {
        // getBizName returns the module name here, so it fills the module argument while
        // biz_passport is passed literally as the business name.
        ExceptionReporter.report(
                "biz_passport",
                this.getBizName(),
                "oauth_login_binded_risk_rejection",
                "风控拒绝",
                mValueMap);
    }


    @Override
    public String getBizName() {
        return "oauth_login_binded";
    }
}
