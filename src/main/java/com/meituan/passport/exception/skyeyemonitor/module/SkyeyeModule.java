package com.meituan.passport.exception.skyeyemonitor.module;

/**
 * 天眼监控模块
 */
public interface SkyeyeModule {

    /**
     * The business name a module reports under. Modules that report name their own; this empty
     * default is this build's choice.
     */
    default String getBizName() {
        return "";
    }

    /**
     * The event name a module reports under; empty by default (this build's choice).
     */
    default String getEventName() {
        return "";
    }
}
