/*
 * Contract for version checks: a force-update flag, the current version, and a request for the
 * latest version whose result goes to an IApiCallback.
 */
package com.meituan.mmp.main;

public interface UpdateChecker {

    /**
     * 判断当前版本是否强更
     */
    boolean isForceUpdate();

    /**
     * 获取当前版本
     */
    String getVersion();

    /**
     * 请求最新版本信息
     */
    void requestUpdate(String appId, String version, IApiCallback apiCallback);
}
