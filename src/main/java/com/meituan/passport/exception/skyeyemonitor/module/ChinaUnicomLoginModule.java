/*
 * Forwards China Unicom one-tap login failures to ExceptionReporter, with an event name that
 * depends on which Unicom SDK is in use.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.meituan.passport.utils.UnicomSdkHelper;

import java.util.Map;

/**
 * 联通一键登录监控上报
 */
public class ChinaUnicomLoginModule implements SkyeyeModule {

    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        // The helper is read on every call, so the event name follows its current answer, while
        // the failure name below stays the same for both SDKs.
        return UnicomSdkHelper.getInstance().useNewUnicomSdk() ?
                "newchinaunicom_meituan_login" :
                "chinaunicom_meituan_login";
    }


    public void reportFailure(Map<String, Object> exceptionDetail) {
        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                "chinaunicom_meituan_login_passport_exception",
                "401~405错误",
                exceptionDetail
        );
    }

}
