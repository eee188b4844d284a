/*
 * Reports the ticket-request step of the login switch to Skyeye. Success sends a fixed name with
 * no parameters, and failure sends one failure name through ExceptionReporter whether or not an
 * exception is present.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * 换登流程请求 ticket
 */
public class ChangeLoginRequestTicketModule implements SkyeyeModule {
    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "changeLogin_requestTicket";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "changeLogin_requestTicket_success", null);
    }

    public void reportFailure(ApiException apiException) {
        // Without an exception the failure is still reported, with a null detail map.
        if (apiException == null) {
            ExceptionReporter.report(
                    getBizName(),
                    getEventName(),
                    "changeLogin_requestTicket_failed",
                    "不返回 ticket",
                    null
            );
        } else {
            // The map is rebuilt on each call and carries the exception's code, getMessage() text
            // and type under the keys code, message and type.
            Map<String, Object> exceptionDetail = new HashMap<>();
            exceptionDetail.put("code", apiException.code);
            exceptionDetail.put("message", apiException.getMessage());
            exceptionDetail.put("type", apiException.type);

            ExceptionReporter.report(
                    getBizName(),
                    getEventName(),
                    "changeLogin_requestTicket_failed",
                    "不返回 ticket",
                    exceptionDetail
            );
        }
    }
}
