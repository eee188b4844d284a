/*
 * Base for share monitors that fixes the business name every event reports under.
 */
package com.sankuai.android.share.monitor;

public abstract class BaseShareMonitor implements MonitorEvent {

    public String getBizName() {
        return "biz_share";
    }
}
