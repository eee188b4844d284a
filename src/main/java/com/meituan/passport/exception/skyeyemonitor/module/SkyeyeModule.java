package com.meituan.passport.exception.skyeyemonitor.module;

/**
 * 天眼监控模块
 */
public interface SkyeyeModule {

}
