/*
 * Reports the outcome of fetching alternative login types. Success goes out as a plain Skyeye
 * event, while an empty result and failures go through ExceptionReporter, so they also reach Babel
 * and the local log.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptionFactory;
import com.meituan.passport.exception.monitor.ExceptionReporter;

import java.util.HashMap;
import java.util.Map;

public class GetOtherLoginTypeModule implements SkyeyeModule {
    public void reportSuccess(){
        com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(
                this.getBizName(),
                this.getEventName(),
                "get_other_login_type_success",
                null);
    }

    /**
     * An empty set of other login types is reported as an error with a fixed description and no
     * extras.
     */
    public void reportNoType(){
        ExceptionReporter.report(
                this.getBizName(),
                this.getEventName(),
                "get_other_login_type_no_type",
                "无其他登录方式",
                null);
    }

    /**
     * Starts from the generic failed tag and narrows it. Account-abnormal is checked first, so a
     * code that also counts as a risk denial is tagged account_abnormal. A null exception sends
     * the failed tag with an empty map.
     */
    public void reportFailure(ApiException e){
        Map<String, Object> mValueMap = new HashMap<>();
        String tag = "get_other_login_type_failed";
        if (e != null) {
            mValueMap.put("code", e.code);
            mValueMap.put("message", e.getMessage());
            mValueMap.put("type", e.type);
            if (ApiExceptionFactory.isAccountAbnormal(e.code)) {
                //账号异常
                tag = "get_other_login_type_account_abnormal";
            } else if (ApiExceptionFactory.isRiskDenied(e)) {
                //风控拒绝
                tag = "get_other_login_type_risk_deny";
            }
        }
        ExceptionReporter.report(
                this.getBizName(),
                this.getEventName(),
                tag,
                "获取其他登录方式失败",
                mValueMap);
    }

    @Override
    public String getBizName() {
        return "biz_passport";
    }

    @Override
    public String getEventName() {
        return "get_other_login_type";
    }

}
