package com.meituan.ssologin.entity;

/**
 * The log-in result handed back to the host as JSON: the SSO id, the app id, the account and the
 * first-login type (null when none).
 */
public class LoginResult {
    private String ssoid;
    private String appId;
    private String account;
    private String firstLoginType;

    public LoginResult(String ssoid, String appId, String account, String firstLoginType) {
        this.ssoid = ssoid;
        this.appId = appId;
        this.account = account;
        this.firstLoginType = firstLoginType;
    }

    public String getSsoid() {
        return ssoid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccount() {
        return account;
    }

    public String getFirstLoginType() {
        return firstLoginType;
    }
}
