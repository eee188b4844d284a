/*
 * Reports the normal-login init state for the outer_request event. normal_login_not_init goes as a
 * plain Skyeye event; normal_login_init goes through ExceptionReporter with an empty description
 * and no extras.
 */
package com.meituan.passport.exception.skyeyemonitor.module;

import com.meituan.passport.exception.monitor.ExceptionReporter;

public class OuterRequestModule implements SkyeyeModule {
    public void reportNotInit(){
        com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(
                this.getBizName(),
                this.getEventName(),
                "normal_login_not_init",
                null);
    }

    public void reportInit(){
        // This path also reaches Babel and the local log, which reportNotInit does not.
        ExceptionReporter.report(
                this.getBizName(),
                this.getEventName(),
                "normal_login_init",
                "",
                null);
    }

    @Override
    public String getBizName() {
        return "biz_passport";
    }

    @Override
    public String getEventName() {
        return "outer_request";
    }

}
