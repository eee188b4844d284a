/*
 * Reports second-round Yoda verification results and tags each report with the login source built
 * by buildParams. Failures add the caller's code and message and use the event name the caller
 * supplies. The channel mapping matches the first-round module, but here the channel list is
 * written inline.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import android.text.TextUtils;

import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 二次验证调用 Yoda 验证
 */
public class SecondYodaVerifyModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "second_yoda_verify";
    }

    /**
     * @param channel 报数渠道，这里是动态码、第三方登录来源
     */
    public void reportSuccess(String channel, boolean isBinded) {
        // Success and failure start from the same parameter map, so the source keys always agree
        // between the two reports.
        Map<String, Object> successEventParams = buildParams(channel, isBinded);
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "second_yoda_verify_success", successEventParams);
    }

    /**
     * @param channel 报数渠道，这里是动态码、第三方登录来源
     */
    public void reportFailure(int errorCode, String errorMessage, String channel, boolean isBinded, String errorBizEventName) {
        Map<String, Object> exceptionDetail = buildParams(channel, isBinded);
        exceptionDetail.put("code", errorCode);
        exceptionDetail.put("message", errorMessage);

        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                errorBizEventName,
                "二次验证调用 Yoda 验证失败",
                exceptionDetail
        );
    }

    private HashMap<String, Object> buildParams(String channel, boolean isBinded) {
        HashMap<String, Object> params = new HashMap<>();
        // The four listed channels count as third-party logins and record thirdType plus a bound
        // or unbound from value. Any other channel, including null, is stored directly as from.
        if (TextUtils.equals(channel, "tencent")
                || TextUtils.equals(channel, "weixin")
                || TextUtils.equals(channel, "wx_bridge")
                || TextUtils.equals(channel, "qq_bridge")) {
            if (isBinded) {
                params.put("from", "oauth_login_binded");
            } else {
                params.put("from", "oauth_login_unbinded");
            }
            params.put("thirdType", channel);
        } else {
            params.put("from", channel);
        }

        return params;
    }
}
