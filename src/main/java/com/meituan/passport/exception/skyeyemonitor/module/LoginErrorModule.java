/*
 * Reports login errors 401 to 405 to ExceptionReporter, giving each code its own name and message.
 * The first argument to report is fixed, and getBizName supplies the second argument, which other
 * modules fill from getEventName.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;

import java.util.Map;

/**
 * 登录 401~405 错误上报
 */
public class LoginErrorModule implements SkyeyeModule {

    public String getBizName() {
        return "login_error";
    }

    public void reportLoginError(int loginError, Map<String, Object> params) {
        // Codes outside 401 to 405 match no case and send no report; for example, 406 sends
        // nothing.
        switch (loginError) {
            case 401:
                ExceptionReporter.report("biz_passport", getBizName(), "login_error_401", "401", params);
                break;
            case 402:
                ExceptionReporter.report("biz_passport", getBizName(), "login_error_402", "402", params);
                break;
            case 403:
                ExceptionReporter.report("biz_passport", getBizName(), "login_error_403", "403", params);
                break;
            case 404:
                ExceptionReporter.report("biz_passport", getBizName(), "login_error_404", "404", params);
                break;
            case 405:
                ExceptionReporter.report("biz_passport", getBizName(), "login_error_405", "405", params);
                break;

        }
    }
}
