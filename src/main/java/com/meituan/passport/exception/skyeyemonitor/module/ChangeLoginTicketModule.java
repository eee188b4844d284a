/*
 * Reports the ticket-fetch step of the login switch. reportSuccess and reportFailure each send one
 * fixed name, and neither attaches detail, so failures carry no error code.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor;

/**
 * 换登流程获取 ticket
 */
public class ChangeLoginTicketModule implements SkyeyeModule{
    public String getBizName() {
        return "biz_passport";
    }

    public String getEventName() {
        return "changeLogin_getTicket";
    }

    public void reportSuccess() {
        SkyeyeMonitor.reportSuccess(getBizName(), getEventName(), "changeLogin_getTicket_success", null);
    }

    /**
     * Takes no arguments, unlike the other login-switch modules, so no caller error can be
     * recorded here.
     */
    public void reportFailure() {
        ExceptionReporter.report(
                getBizName(),
                getEventName(),
                "changeLogin_getTicket_failed",
                "获取 ticket 失败",
                null
        );
    }
}
