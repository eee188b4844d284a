/*
 * Holds the authentication state of one login session: user id, authorized flag, app key, session
 * and device ids, access and refresh tokens, server address and the newest timestamp seen. Most
 * members are plain getters and setters, but setLatestStamp only lets the stamp move forward.
 * clear() puts every field back to its starting value so the object can be reused for the next
 * login.
 */
package com.sankuai.xm.base;

import com.sankuai.xm.log.LogUtils;

/**
 * 认证信息
 */
public class AuthInfo {
    /**
     * 用户id
     */
    private long userId;

    /**
     * 是否认证
     */
    private boolean authorized;

    /**
     * appId
     */
    private String appKey;

    /**
     * sessionId
     */
    private String sessionId;

    /**
     * 设备号
     */
    private String deviceId;

    /**
     * 接入服务访问Key
     */
    private String accessToken;

    /**
     * 接入服务刷新Key
     */
    private String refreshToken;

    /**
     * 接入点
     */
    private String serverAddress;

    /**
     * 最新时间戳
     */
    private long latestStamp;

    {
        // The instance initializer runs before the constructor body. It repeats the null default
        // for the string fields, so a new instance and a cleared one start out the same.
        accessToken = null;
        refreshToken = null;
        serverAddress = null;
        deviceId = null;
        appKey = null;
        sessionId = null;
    }

    public AuthInfo() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getLatestStamp() {
        return latestStamp;
    }

    public void setLatestStamp(long stamp) {
        // The stamp never moves backward, and zero is ignored. For example, with latestStamp 100,
        // a value of 90 or 0 is dropped. A value of 100 is kept and logged again, and 150 replaces
        // it.
        if ((stamp >= latestStamp) && stamp != 0) {
            latestStamp = stamp;
            LogUtils.log("AuthInfo.setLatestStamp=%d", stamp);
        }

    }

    /**
     * latestStamp is reset to 0 here. Without that, setLatestStamp would reject any stamp below
     * the previous session's stamp.
     */
    public void clear() {
        userId = 0;
        latestStamp = 0;
        authorized = false;
        deviceId = null;
        sessionId = null;
        appKey = null;
        accessToken = null;
        refreshToken = null;
        serverAddress = null;
    }
}
