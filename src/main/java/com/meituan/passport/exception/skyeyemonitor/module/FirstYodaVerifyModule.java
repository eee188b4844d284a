/*
 * Reports first-round Yoda verification results with parameters that describe the login source.
 * Success and failure build the same base map through buildParams, so the keys from and thirdType
 * appear in either report. Failure then adds code and message and uses the event name the caller
 * supplies. isVerifiable is a separate static check that callers can run before verification.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import android.text.TextUtils;

import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次验证调用 Yoda 验证
 */
public class FirstYodaVerifyModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "first_yoda_verify";
    }

    /**
     * @param channel 报数渠道，这里是动态码、第三方登录来源
     */
    public void reportSuccess(String channel, boolean isBinded) {
        HashMap<String, Object> successEventParams = buildParams(channel, isBinded);
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "first_yoda_verify_success", successEventParams);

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
                "一次验证调用 Yoda 验证失败",
                exceptionDetail
        );
    }

    /**
     * True only for a bound account whose channel is not "dynamic". For example, ("weixin", true)
     * gives true, while ("dynamic", true) and ("weixin", false) give false.
     */
    public static boolean isVerifiable(String channel, boolean isBinded) {
        return !TextUtils.equals(channel, "dynamic") && isBinded;
    }

    private HashMap<String, Object> buildParams(String channel, boolean isBinded) {
        HashMap<String, Object> params = new HashMap<>();

        // Example: channel "qq_bridge" with an unbound account gives thirdType=qq_bridge and
        // from=oauth_login_unbinded. Channel "dynamic" gives only from=dynamic, and isBinded is
        // ignored.
        if (isThirdPartyLogin(channel)) {
            params.put("thirdType", channel);
            params.put("from", isBinded ? "oauth_login_binded" : "oauth_login_unbinded");
        } else {
            params.put("from", channel);
        }

        return params;
    }

    private boolean isThirdPartyLogin(String channel) {
        return TextUtils.equals(channel, "tencent")
                || TextUtils.equals(channel, "weixin")
                || TextUtils.equals(channel, "wx_bridge")
                || TextUtils.equals(channel, "qq_bridge");
    }
}
